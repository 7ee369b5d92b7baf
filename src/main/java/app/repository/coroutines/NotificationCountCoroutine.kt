package app.repository.coroutines

import app.ui.result.Result

/**
 * Counts notifications for one account between startDate and endDate; the map's keys come from the
 * service.
 */
internal class NotificationCountCoroutine(
    private val repository: NotificationRepository,
    private val accountId: String,
    private val startDate: String,
    private val endDate: String
) {
    suspend operator fun invoke(): Result<HashMap<String, Int>> =
        repository.labMachineService.countNotificationList(accountId, startDate, endDate)
}
