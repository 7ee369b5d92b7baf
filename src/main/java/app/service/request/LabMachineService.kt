/*
 * Exposes the machine-related server calls as suspend functions. Each builds one call object and
 * invokes it inside handleRequest, so a caller gets Result.Success with the call's value or
 * Result.Failure holding the exception's message, and never an exception.
 */
package app.service.request

import app.ui.result.Result
import com.obletix.smartlab_mobile3.api.ApiResult
import com.obletix.smartlab_mobile3.api.handleRequest
import com.obletix.smartlab_mobile3.domain.NotificationResult
import com.obletix.smartlab_mobile3.domain.StorageChamber
import com.obletix.smartlab_mobile3.domain.UnitListItem

/**
 * Provide service API related to resource LabMachine.
 */
class LabMachineService {

    /**
     * Both counts come back as a map from names to numbers, the same shape for new and for all
     * notifications.
     */
    suspend fun countNewNotificationList(accessToken: String, userId: String, serialNo: String): Result<HashMap<String, Int>> =
        handleRequest { CountNewNotificationsCall(accessToken, userId, serialNo)() }

    suspend fun countNotificationList(accessToken: String, userId: String, serialNo: String): Result<HashMap<String, Int>> =
        handleRequest { CountNotificationsCall(accessToken, userId, serialNo)() }

    /**
     * size is passed to the call unchanged; the items come wrapped in ApiResult.
     */
    suspend fun getNotificationList(accessToken: String, userId: String, serialNo: String, size: Int): Result<ApiResult<NotificationResult>> =
        handleRequest { GetNotificationListCall(accessToken, userId, serialNo, size)() }

    /**
     * Takes a notification id instead of a serial number and yields one NotificationResult rather
     * than a wrapped list.
     */
    suspend fun getNotificationById(accessToken: String, userId: String, notificationId: String): Result<NotificationResult> =
        handleRequest { GetNotificationByIdCall(accessToken, userId, notificationId)() }

    /**
     * Needs no userId, and the chambers come back as a plain list, not wrapped in ApiResult.
     */
    suspend fun getStorageInfo(accessToken: String, serialNo: String): Result<List<StorageChamber>> =
        handleRequest { GetStorageInfoCall(accessToken, serialNo)() }

    suspend fun getUnitList(accessToken: String, userId: String, size: Int): Result<ApiResult<UnitListItem>> =
        handleRequest { GetUnitListCall(accessToken, userId, size)() }
}
