package app.service.request

import app.service.api.ApiFactory
import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.NotificationResult

class GetNotificationListCall(
    val accessToken: String,
    val userId: String,
    val filter: String,
    val size: Int
) {
    operator suspend fun invoke(): ApiResult<NotificationResult> {
        // Sorts newest first by client date time, so the newest size notifications come back.
        val sortOrder = "notification.clientDateTime,desc"
        return ApiFactory.create(accessToken).getReceivedNotifications(
            userId,
            filter,
            size,
            sortOrder
        )
    }
}
