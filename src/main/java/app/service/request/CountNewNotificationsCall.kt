/*
 * Invoking returns getConfirmedNotificationCount's map for ownerId and filter, always passing
 * "false" as its third argument.
 */
package app.service.request

import app.service.api.ApiFactory

class CountNewNotificationsCall(
    val accessToken: String,
    val ownerId: String,
    val filter: String
) {
    suspend operator fun invoke(): HashMap<String, Int> {
        return ApiFactory.create(accessToken).getConfirmedNotificationCount(ownerId, filter, "false")
    }
}
