/*
 * Invoking fetches a single NotificationResult for userId and notificationId through a client
 * created from accessToken on every call.
 */
package app.service.request

import app.service.api.ApiFactory
import com.obletix.smartlab_mobile3.domain.NotificationResult

class GetNotificationByIdCall(
    val accessToken: String,
    val userId: String,
    val notificationId: String
) {
    suspend operator fun invoke(): NotificationResult {
        return ApiFactory.create(accessToken).getNotification(userId, notificationId)
    }
}
