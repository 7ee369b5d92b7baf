package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.StorageChamber
import app.ui.result.Result

/**
 * Loads storage chambers for an account at one site; failures arrive in the Result, not as
 * exceptions here.
 */
internal class StorageInfoCoroutine(
    private val repository: LabMachineUploader,
    private val accountId: String,
    private val siteId: String
) {
    suspend operator fun invoke(): Result<List<StorageChamber>> =
        repository.labMachineService.getStorageInfo(accountId, siteId)
}
