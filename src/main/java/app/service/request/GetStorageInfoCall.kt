/*
 * Invoking lists labId's StorageChamber entries; the host comes from the smartlab.storage.url
 * system property, read at each call, or a built-in default when unset.
 */
package app.service.request

import app.service.api.ApiFactory
import com.obletix.smartlab_mobile3.domain.StorageChamber

class GetStorageInfoCall(
    val accessToken: String,
    val labId: String
) {
    suspend operator fun invoke(): List<StorageChamber> {
        // Storage data is served from a separate host
        return ApiFactory.createForHost(System.getProperty("smartlab.storage.url", "https://ms.service.example"), accessToken).getStorageChambers(labId)
    }
}
