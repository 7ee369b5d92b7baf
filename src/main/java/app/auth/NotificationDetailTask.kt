package app.auth

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.repository.coroutines.NotificationByIdCoroutine
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.model.NotificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notificationDetailTask(viewModel: NotificationViewModel, notificationId: String)
{
    with(viewModel)
    {
        val accessToken = SmartlabApplication.appPreferences.getAccessToken()
        val userId: String = SmartlabApplication.appPreferences.getUsername()
        // The request runs on the IO dispatcher, and the result is handled back on the
        // caller's context, where the LiveData and the Toast are touched.
        when (val result = withContext(Dispatchers.IO) { NotificationByIdCoroutine(notificationRepository, accessToken, userId, notificationId)() })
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
