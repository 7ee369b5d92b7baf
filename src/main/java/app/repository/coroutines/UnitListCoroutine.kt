package app.repository.coroutines

import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.domain.UnitListItem
import app.ui.result.Result

/**
 * Captures one unit-list query; each invoke re-sends the same site, keyword and page, so a new
 * page needs a new instance.
 */
internal class UnitListCoroutine(
    private val repository: LabmachineRepository,
    private val siteId: String,
    private val keyword: String,
    private val page: Int
) {
    suspend operator fun invoke(): Result<ApiResult<UnitListItem>> =
        repository.labMachineService.getUnitList(siteId, keyword, page)
}
