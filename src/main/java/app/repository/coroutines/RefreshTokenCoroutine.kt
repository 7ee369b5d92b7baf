/*
 * Exchanges one refresh token for a new AuthToken through the repository's auth service, as a
 * callable object.
 */
package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.AuthToken
import app.ui.result.Result

internal class RefreshTokenCoroutine(
    private val repository: AuthManager,
    private val refreshToken: String
) {
    /**
     * Each invoke sends the same refresh token given at construction.
     */
    suspend operator fun invoke(): Result<AuthToken> =
        repository.authService.refreshToken(refreshToken)
}
