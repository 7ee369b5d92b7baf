package app.repository.coroutines

import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.NotificationResult
import app.ui.result.Result

/**
 * Fetches a user's notifications of one machine, at most size of them; another size needs another
 * instance.
 */
internal class NotificationListCoroutine(
    private val repository: LabMachineSyncer,
    private val accessToken: String,
    private val userId: String,
    private val serialNo: String,
    private val size: Int
) {
    suspend operator fun invoke(): Result<ApiResult<NotificationResult>> =
        repository.labMachineService.getNotificationList(
            accessToken, userId, serialNo, size
        )
}

/** The notification list that NotificationViewModel asks of the repository, size entries long. */
suspend fun LabMachineSyncer.getNotificationList(accessToken: String, username: String, serialNo: String, size: Int): Result<ApiResult<NotificationResult>> =
    NotificationListCoroutine(this, accessToken, username, serialNo, size)()
