package app.repository.coroutines

import app.ui.result.Result

/**
 * Counts notifications for one account between startDate and endDate; the map's keys come from the
 * service.
 */
internal class NotificationCountCoroutine(
    private val repository: LabMachineSyncer,
    private val accountId: String,
    private val startDate: String,
    private val endDate: String
) {
    suspend operator fun invoke(): Result<HashMap<String, Int>> =
        repository.labMachineService.countNotificationList(accountId, startDate, endDate)
}

/** The notification count that NotificationViewModel asks of the repository. */
suspend fun LabMachineSyncer.getNotificationCount(accessToken: String, username: String, serialNo: String): Result<HashMap<String, Int>> =
    NotificationCountCoroutine(this, accessToken, username, serialNo)()
