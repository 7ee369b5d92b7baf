package com.obletix.smartlab_mobile3

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.auth.refreshTokenTask
import app.ui.BaseIntroActivity
import com.obletix.smartlab_mobile3.model.IntroViewModel
import kotlinx.coroutines.launch

/**
 * The launcher: with a stored login it refreshes the token and opens the unit list; without one,
 * or when the refresh is refused, it opens sign-in.
 */
class IntroActivity : BaseIntroActivity() {

    val viewModel: IntroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the refresh is launched. The refresh's outcome chooses the next screen
        // here.
        viewModel.loginResult.observe(this) { loggedIn ->
            open(if (loggedIn) UnitListActivity::class.java else LoginActivity::class.java)
        }
        if (viewModel.loggedIn.value) {
            viewModel.viewModelScope.launch { refreshTokenTask(viewModel) }
        } else {
            open(LoginActivity::class.java)
        }
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(this, activity))
        // Finished so that Back does not return to the launcher.
        finish()
    }
}
