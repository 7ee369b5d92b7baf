/*
 * Wraps the sign-in and token-refresh calls so each suspends and returns a Result: Success with
 * the AuthToken, or Failure with the exception's message instead of a throw.
 */
package app.service.request

import app.ui.result.Result
import com.obletix.smartlab_mobile3.api.handleRequest
import com.obletix.smartlab_mobile3.domain.AuthToken

/**
 * The server-side API.
 */
class AuthService {

    suspend fun login(username: String, password: String): Result<AuthToken> =
        handleRequest { LoginCall(username, password)() }

    suspend fun refreshToken(refreshToken: String): Result<AuthToken> =
        handleRequest { RefreshTokenCall(refreshToken)() }
}
