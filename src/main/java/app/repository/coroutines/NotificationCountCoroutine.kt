package app.repository.coroutines

import app.ui.result.Result

/**
 * Counts a user's notifications of one machine; the map's keys come from the service.
 */
internal class NotificationCountCoroutine(
    private val repository: LabMachineSyncer,
    private val accessToken: String,
    private val userId: String,
    private val serialNo: String
) {
    suspend operator fun invoke(): Result<HashMap<String, Int>> =
        repository.labMachineService.countNotificationList(accessToken, userId, serialNo)
}

/** The notification count that NotificationViewModel asks of the repository. */
suspend fun LabMachineSyncer.getNotificationCount(accessToken: String, username: String, serialNo: String): Result<HashMap<String, Int>> =
    NotificationCountCoroutine(this, accessToken, username, serialNo)()
