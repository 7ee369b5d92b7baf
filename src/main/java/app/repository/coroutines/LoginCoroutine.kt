package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.AuthToken
import app.ui.result.Result

/**
 * Holds credentials for one login call; invoking again repeats the request with them.
 */
internal class LoginCoroutine(
    private val repository: AuthManager,
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke(): Result<AuthToken> =
        repository.authService.login(username, password)
}

/** The login that LoginViewModel asks of the repository: one LoginCoroutine run. */
suspend fun AuthManager.login(username: String, password: String): Result<AuthToken> =
    LoginCoroutine(this, username, password)()
