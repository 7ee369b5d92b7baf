/*
 * Invoking returns getNotificationCount's map for ownerId and filter from a client built with
 * accessToken.
 */
package app.service.request

import app.service.api.ApiFactory

class CountNotificationsCall(
    val accessToken: String,
    val ownerId: String,
    val filter: String
) {
    suspend operator fun invoke(): HashMap<String, Int> {
        return ApiFactory.create(accessToken).getNotificationCount(ownerId, filter)
    }
}
