package com.obletix.smartlab_mobile3

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ui.DialogActivity
import app.ui.ErrorDismissListener
import app.ui.FirebaseTokenListener
import app.ui.binding.LoginActivityBinding
import com.google.firebase.messaging.FirebaseMessaging
import com.obletix.smartlab_mobile3.model.LoginViewModel

/**
 * Sign-in: username and password go to the view model; once the server accepts them, the push
 * token is fetched and registered, and the unit list opens when that registration is answered.
 */
class LoginActivity : DialogActivity() {

    val viewModel: LoginViewModel by viewModels()

    lateinit var binding: LoginActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.setViewModel(viewModel)
        binding.signinButton.setOnClickListener { viewModel.login() }

        // LiveData hands its last value to a new observer. After a rotation, a false value shows
        // its error dialog again.
        viewModel.usernameValid.observe(this) { if (!it) showError(R.string.enter_username) }
        viewModel.passwordValid.observe(this) { if (!it) showError(R.string.enter_password) }
        // Only true shows the progress dialog; false or null dismisses it.
        viewModel.loading.observe(this) { if (it == true) showProgressDialog() else dismissProgressDialog() }
        // A true result does not open the next screen yet. Only loginStatus does that, once the
        // push token registration is answered.
        viewModel.loginResult.observe(this, LoginHandler(this))
        viewModel.loginStatus.observe(this) {
            if (it) {
                startActivity(Intent(this, UnitListActivity::class.java))
                finish()
            } else {
                showError(R.string.failed_to_sign_in)
            }
        }
    }

    private fun showError(messageResId: Int) {
        showMessageDialog(getString(R.string.error), getString(messageResId), ErrorDismissListener.INSTANCE)
    }

    /**
     * Acts on the server's answer to the sign-in: accepted, it asks the device for its push token,
     * which FirebaseTokenListener registers; refused, it says so and the screen stays.
     */
    class LoginHandler(@JvmField val activity: LoginActivity) : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            // A null value, which this LiveData can carry, does nothing.
            if (value == true) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(FirebaseTokenListener(this))
            } else if (value == false) {
                activity.showError(R.string.failed_to_sign_in)
            }
        }
    }

    companion object {
        @JvmField val TAG: String = LoginActivity::class.java.simpleName
    }
}
