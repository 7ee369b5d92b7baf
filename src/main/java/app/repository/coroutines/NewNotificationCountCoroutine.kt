package app.repository.coroutines

import app.ui.result.Result

/**
 * Same date-range arguments as NotificationCountCoroutine, but goes through OperationRepository
 * and counts only new notifications.
 */
internal class NewNotificationCountCoroutine(
    private val repository: OperationRepository,
    private val accountId: String,
    private val startDate: String,
    private val endDate: String
) {
    suspend operator fun invoke(): Result<HashMap<String, Int>> =
        repository.labMachineService.countNewNotificationList(
            accountId, startDate, endDate
        )
}
