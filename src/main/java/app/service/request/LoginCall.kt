/*
 * Invoking trades username and password for an AuthToken through the auth client, which needs no
 * access token.
 */
package app.service.request

import app.service.api.ApiFactory
import com.obletix.smartlab_mobile3.domain.AuthToken

class LoginCall(val username: String, val password: String) {
    suspend operator fun invoke(): AuthToken {
        val grantType = "password"
        return ApiFactory.createAuthClient().login(username, password, grantType)
    }
}
