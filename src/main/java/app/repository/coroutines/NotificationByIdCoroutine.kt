package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.NotificationResult
import app.ui.result.Result

/**
 * Fetches one notification of a user by its id, with the user's access token.
 */
internal class NotificationByIdCoroutine(
    private val repository: LabMachineSyncer,
    private val accessToken: String,
    private val userId: String,
    private val notificationId: String
) {
    suspend operator fun invoke(): Result<NotificationResult> =
        repository.labMachineService.getNotificationById(accessToken, userId, notificationId)
}
