package app.auth

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.repository.coroutines.notificationByIdCoroutine
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.model.NotificationViewModel
import e.a.d0
import kotlinx.coroutines.withContext

suspend fun notificationDetailTask(viewModel: NotificationViewModel, notificationId: String)
{
    with(viewModel)
    {
        val accessToken = SmartlabApplication.appPreferences.getAccessToken()
        val userId: String? = SmartlabApplication.appPreferences.getUsername()
        // The request runs on the d0.b_3 dispatcher, and the result is handled back on the
        // caller's context, where the LiveData and the Toast are touched.
        when (val result = withContext(d0.b_3) { notificationByIdCoroutine(repository, accessToken, userId, notificationId) })
        {
            is Result.Success ->
            {
                (notification as MutableLiveData<Any?>).value = result.value
            }

            is Result.Failure ->
            {
                Toast.makeText(context, "Failed to get notification detail.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
