package app.repository.coroutines

import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.UnitListItem
import app.ui.result.Result

/**
 * Captures one unit-list query; each invoke re-sends the same site, keyword and page, so a new
 * page needs a new instance.
 */
internal class UnitListCoroutine(
    private val repository: LabMachineRepository,
    private val siteId: String,
    private val keyword: String,
    private val page: Int
) {
    suspend operator fun invoke(): Result<ApiResult<UnitListItem>> =
        repository.labMachineService.getUnitList(siteId, keyword, page)
}

/** The unit list that UnitListViewModel asks of the repository, at most size units. */
suspend fun LabMachineRepository.fetchUnitList(accessToken: String, username: String, size: Int): Result<ApiResult<UnitListItem>> =
    UnitListCoroutine(this, accessToken, username, size)()
