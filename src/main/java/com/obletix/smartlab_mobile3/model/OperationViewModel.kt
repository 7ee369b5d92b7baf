/*
 * Holds screen state as LiveData. fetchNotificationCount runs a coroutine in viewModelScope that
 * queries the loader with the stored access token and username plus the given serial, then
 * publishes the resulting count to notificationCount.
 */
package com.obletix.smartlab_mobile3.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.coroutines.LabMachineLoader
import app.repository.coroutines.LabMachineUploader
import app.repository.coroutines.fetchNewNotificationCount
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.domain.StorageChamber
import kotlinx.coroutines.launch

class OperationViewModel(val context: Context,
                         private val operationRepository: LabMachineLoader,
                         val storageRepository: LabMachineUploader) : ViewModel(){

    val notificationCount = MutableLiveData<Int>(0)

    val storageChambers = MutableLiveData<List<StorageChamber>>()

    val loading = MutableLiveData<Boolean>(false)

    companion object {
        private val TAG = OperationViewModel::class.java.simpleName
    }

    fun fetchNotificationCount(serial: String) {
        viewModelScope.launch {
            val getResult = operationRepository.fetchNewNotificationCount(SmartlabApplication.appPreferences.accessToken,
                                                                          SmartlabApplication.appPreferences.username,
                                                                          serial)

            if (getResult is Result.Success) {
                // The success value is read as a map and its "count" entry cast to Int; a null map
                // or a missing entry falls back to 0. For example, {count=3} gives 3 and an empty
                // map gives 0.
                notificationCount.value = (getResult.value as HashMap<*, *>?)?.get("count") as Int? ?: 0
            } else if (getResult is Result.Failure){
                // A failed request resets the count to 0 instead of keeping the previous value.
                notificationCount.value = 0
            }
        }
    }
}
