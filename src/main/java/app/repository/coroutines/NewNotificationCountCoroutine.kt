package app.repository.coroutines

import app.ui.result.Result

/**
 * Same date-range arguments as NotificationCountCoroutine, but goes through OperationRepository
 * and counts only new notifications.
 */
internal class NewNotificationCountCoroutine(
    private val repository: LabMachineLoader,
    private val accountId: String,
    private val startDate: String,
    private val endDate: String
) {
    suspend operator fun invoke(): Result<HashMap<String, Int>> =
        repository.labMachineService.countNewNotificationList(
            accountId, startDate, endDate
        )
}

/** The unread count that OperationViewModel asks of the repository. */
suspend fun LabMachineLoader.fetchNewNotificationCount(accessToken: String, username: String, serialNo: String): Result<HashMap<String, Int>> =
    NewNotificationCountCoroutine(this, accessToken, username, serialNo)()
