package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.NotificationResult
import app.ui.result.Result

/**
 * Fetches one notification; extra is passed through to getNotificationById unchanged as the third
 * argument.
 */
internal class NotificationByIdCoroutine(
    private val repository: LabMachineSyncer,
    private val accountId: String,
    private val notificationId: String,
    private val extra: String
) {
    suspend operator fun invoke(): Result<NotificationResult> =
        repository.labMachineService.getNotificationById(accountId, notificationId, extra)
}
