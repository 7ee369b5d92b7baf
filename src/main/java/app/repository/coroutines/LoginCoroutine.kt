package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.AuthToken
import app.ui.result.Result

/**
 * Holds credentials for one login call; invoking again repeats the request with them.
 */
internal class LoginCoroutine(
    private val repository: LoginRepository,
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke(): Result<AuthToken> =
        repository.authService.login(username, password)
}
