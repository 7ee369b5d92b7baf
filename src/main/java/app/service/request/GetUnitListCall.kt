/*
 * Invoking asks getRegisteredLabMachines for userId's machines, passing size unchanged, and
 * returns the ApiResult of UnitListItem from a client built with accessToken.
 */
package app.service.request

import app.service.api.ApiFactory
import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.UnitListItem

class GetUnitListCall(
    val accessToken: String,
    val userId: String,
    val size: Int
) {
    suspend operator fun invoke(): ApiResult<UnitListItem> {
        return ApiFactory.create(accessToken).getRegisteredLabMachines(
            userId,
            size
        )
    }
}
