/*
 * Loads notifications for one serial number in two steps: it fetches the count first, then asks
 * for a list of that size and publishes the list's content to notifications. Both requests read
 * the access token and username from the app preferences at call time. If the count request fails,
 * the work ends without any message. If the list request fails, a short Toast is shown through the
 * held context. fetchNotification hands the lookup of a single notification to
 * notificationDetailTask and passes in this view model.
 */
package com.obletix.smartlab_mobile3.model

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.notificationDetailTask
import app.repository.coroutines.LabMachineSyncer
import app.repository.coroutines.getNotificationCount
import app.repository.coroutines.getNotificationList
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.domain.NotificationResult
import kotlinx.coroutines.launch

class NotificationViewModel(val context: Context, val notificationRepository: LabMachineSyncer) : ViewModel() {

    @JvmField val notification = MutableLiveData<NotificationResult?>()
    val notifications = MutableLiveData<List<NotificationResult>?>()

    fun fetchNotifications(serialNo: String) {
        viewModelScope.launch {
            val accessToken = SmartlabApplication.appPreferences.accessToken
            val username = SmartlabApplication.appPreferences.username
            val notificationCountResult = notificationRepository.getNotificationCount(accessToken, username, serialNo)

            if (notificationCountResult is Result.Success) {
                val headers = notificationCountResult.value
                // The count is read from the response headers. Null headers or a missing "count"
                // entry send 0 as the list size.
                val count = headers?.get("count")

                val notificationListResult = notificationRepository.getNotificationList(
                        SmartlabApplication.appPreferences.accessToken,
                        SmartlabApplication.appPreferences.username, serialNo, (count ?: 0))

                if (notificationListResult is Result.Success) {
                    val getResult = notificationListResult.value
                    // A null list body sets notifications to null.
                    notifications.value = getResult?.content
                } else if (notificationListResult is Result.Failure) {
                    Toast.makeText(context, "failed to get notification list", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    /**
     * Fetches one notification's detail into notification, which the list screen shows as a popup.
     */
    fun fetchNotification(notificationId: String) {
        viewModelScope.launch {
            // this@NotificationViewModel names the view model, because a plain this inside launch
            // refers to the coroutine scope.
            notificationDetailTask(this@NotificationViewModel, notificationId)
        }
    }

    companion object {
        private val TAG = NotificationViewModel::class.java.simpleName
    }
}
