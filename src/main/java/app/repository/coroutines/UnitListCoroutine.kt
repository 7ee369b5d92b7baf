package app.repository.coroutines

import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.UnitListItem
import app.ui.result.Result

/**
 * Captures one unit-list query; each invoke re-sends the same token, user and size, so another
 * size needs a new instance.
 */
internal class UnitListCoroutine(
    private val repository: LabMachineRepository,
    private val accessToken: String,
    private val userId: String,
    private val size: Int
) {
    suspend operator fun invoke(): Result<ApiResult<UnitListItem>> =
        repository.labMachineService.getUnitList(accessToken, userId, size)
}

/** The unit list that UnitListViewModel asks of the repository, at most size units. */
suspend fun LabMachineRepository.fetchUnitList(accessToken: String, username: String, size: Int): Result<ApiResult<UnitListItem>> =
    UnitListCoroutine(this, accessToken, username, size)()
