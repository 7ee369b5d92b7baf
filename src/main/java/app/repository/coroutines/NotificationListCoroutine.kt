package app.repository.coroutines

import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.NotificationResult
import app.ui.result.Result

/**
 * Fetches one page of notifications in a date range; paging means building another instance with a
 * different page value.
 */
internal class NotificationListCoroutine(
    private val repository: LabMachineSyncer,
    private val accountId: String,
    private val startDate: String,
    private val endDate: String,
    private val page: Int
) {
    suspend operator fun invoke(): Result<ApiResult<NotificationResult>> =
        repository.labMachineService.getNotificationList(
            accountId, startDate, endDate, page
        )
}

/** The notification list that NotificationViewModel asks of the repository, size entries long. */
suspend fun LabMachineSyncer.getNotificationList(accessToken: String, username: String, serialNo: String, size: Int): Result<ApiResult<NotificationResult>> =
    NotificationListCoroutine(this, accessToken, username, serialNo, size)()
