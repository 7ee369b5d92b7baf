/*
 * Checks the username and password held in LiveData, then runs the login in viewModelScope and
 * stores the returned token in the app preferences. loading is set to true before the request and
 * back to false once the result is handled. loginResult then reports true on success or false on
 * failure.
 */
package com.obletix.smartlab_mobile3.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.coroutines.AuthManager
import app.repository.coroutines.login
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import kotlinx.coroutines.launch

class LoginViewModel(@JvmField val loginRepository: AuthManager) : ViewModel() {

    @JvmField val username = MutableLiveData("")
    @JvmField val password = MutableLiveData("")

    val usernameValid = MutableLiveData(true)
    val passwordValid = MutableLiveData(true)

    val loading = MutableLiveData<Boolean?>()
    val loginResult = MutableLiveData<Boolean?>() // false : unauthorized , true: ok
    @JvmField val loginStatus = MutableLiveData<Boolean>()


    fun login() {
        // Only the first empty field is flagged, so an empty username leaves passwordValid
        // untouched. This method never sets either valid flag back to true.
        if (username.value?.isEmpty() == true) {
            usernameValid.value = false
        } else if (password.value?.isEmpty() == true) {
            passwordValid.value = false
        } else {
            loading.value = true

            viewModelScope.launch {
                val result = loginRepository.login(username.value!!, password.value!!)

                if (result is Result.Success) {
                    val authToken = result.value
                    // A Success with a null token still sets loginResult to true but stores
                    // nothing.
                    if (authToken != null) {
                        SmartlabApplication.appPreferences.prefs.edit()
                                .putString("username", username.value!!)
                                .apply()
                        // Saved as type and token joined by a space, so type "Bearer" and token
                        // "abc" give "Bearer abc".
                        SmartlabApplication.appPreferences.accessToken =
                                "${authToken.tokenType} ${authToken.accessToken}"
                        SmartlabApplication.appPreferences.setRefreshToken(authToken.refreshToken)
                        SmartlabApplication.appPreferences.saveExpiry(authToken.expiresIn)
                    }

                    loginResult.value = true
                } else if (result is Result.Failure) {
                    // a failure is expected to carry a message
                    result.message!!

                    loginResult.value = false
                }

                // Runs after either branch, so loading clears on success and on failure alike.
                loading.value = false
            }
        }
    }

    companion object {
        private val TAG = LoginViewModel::class.java.simpleName
    }

}
