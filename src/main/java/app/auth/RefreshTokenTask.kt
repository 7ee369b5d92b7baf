/*
 * Exchanges the stored refresh token for a new token set and reports the outcome through the view
 * model's loginResult. The network call runs on the IO dispatcher. On success, any returned token
 * is written back to preferences before loginResult is set, so observers see the fresh values.
 */
package app.auth

import app.repository.coroutines.RefreshTokenCoroutine
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.domain.AuthToken
import com.obletix.smartlab_mobile3.model.IntroViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshTokenTask(viewModel: IntroViewModel)
{
    with(viewModel)
    {
        val refreshToken = SmartlabApplication.appPreferences.prefs.getString("refresh_token", "")!!

        when (val result = withContext(Dispatchers.IO) { RefreshTokenCoroutine(loginRepository, refreshToken)() })
        {
            is Result.Success ->
            {
                val data: AuthToken? = result.value
                if (data != null)
                {
                    val preferences = SmartlabApplication.appPreferences
                    // The access token is stored with its type prefix, so tokenType "Bearer" and
                    // accessToken "abc" become "Bearer abc".
                    preferences.setAccessToken(data.tokenType + " " + data.accessToken)
                    preferences.setRefreshToken(data.refreshToken)
                    preferences.saveExpiry(data.expiresIn)
                }
                // This is set to true on any success, including when no token body came back.
                loginResult.value = true
            }
            is Result.Failure ->
            {
                loginResult.value = false
            }
        }
    }
}
