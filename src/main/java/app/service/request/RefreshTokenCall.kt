/*
 * Invoking sends token with the refresh_token grant to the auth client and returns the resulting
 * AuthToken.
 */
package app.service.request

import app.service.api.ApiFactory
import com.obletix.smartlab_mobile3.domain.AuthToken

class RefreshTokenCall(val token: String) {
    suspend operator fun invoke(): AuthToken {
        val grantType = "refresh_token"
        return ApiFactory.createAuthClient().refreshToken(token, grantType)
    }
}
