package app.repository.coroutines

import app.ui.result.Result

/**
 * Same arguments as NotificationCountCoroutine, but goes through the operation screen's
 * repository and counts only new notifications.
 */
internal class NewNotificationCountCoroutine(
    private val repository: LabMachineLoader,
    private val accessToken: String,
    private val userId: String,
    private val serialNo: String
) {
    suspend operator fun invoke(): Result<HashMap<String, Int>> =
        repository.labMachineService.countNewNotificationList(
            accessToken, userId, serialNo
        )
}

/** The unread count that OperationViewModel asks of the repository. */
suspend fun LabMachineLoader.fetchNewNotificationCount(accessToken: String, username: String, serialNo: String): Result<HashMap<String, Int>> =
    NewNotificationCountCoroutine(this, accessToken, username, serialNo)()
