package app.repository.coroutines

import com.obletix.smartlab_mobile3.domain.StorageChamber
import app.ui.result.Result

/**
 * Loads the storage chambers of one machine; failures arrive in the Result, not as exceptions
 * here.
 */
internal class StorageInfoCoroutine(
    private val repository: LabMachineUploader,
    private val accessToken: String,
    private val serialNo: String
) {
    suspend operator fun invoke(): Result<List<StorageChamber>> =
        repository.labMachineService.getStorageInfo(accessToken, serialNo)
}
