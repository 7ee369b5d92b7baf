/*
 * Backs a unit list screen. fetchUnitLists sets loading to true and launches a coroutine that
 * calls the repository with the stored access token, the username and a fixed argument of 50. It
 * stores the returned content in unitLists, then clears loading.
 */
package com.obletix.smartlab_mobile3.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.coroutines.AuthManager
import app.repository.coroutines.LabMachineRepository
import app.repository.coroutines.fetchUnitList
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.domain.UnitListItem
import kotlinx.coroutines.launch

/**
 * ViewModel for the unit list
 *
 * @property serial = serial of the current session
 * @property unitLists = Unit information list
 * @property loading = if data is loading
 */
class UnitListViewModel(@JvmField val loginRepository: AuthManager,
                        private val labmachineRepository: LabMachineRepository): ViewModel() {

    /**
     * Read once from the saved username when the ViewModel is created, so later preference changes
     * are not picked up automatically.
     */
    @JvmField val serial = MutableLiveData(SmartlabApplication.appPreferences.username)
    @JvmField val unitLists = MutableLiveData<List<UnitListItem>>()

    @JvmField val loading = MutableLiveData<Boolean>()

    companion object {
        @JvmField val TAG = UnitListViewModel::class.java.simpleName
    }

    fun fetchUnitLists(){
        loading.value = true
        viewModelScope.launch {
            val getResult = labmachineRepository.fetchUnitList(SmartlabApplication.appPreferences.accessToken, SmartlabApplication.appPreferences.username, 50)
            if (getResult is Result.Success){
                // A null success value sets unitLists to null instead of keeping the previous
                // list.
                unitLists.value = getResult.value?.content
            } else if(getResult is Result.Failure){
                Log.e(TAG, "fetchUnitLists: cannot get machine list, casue: ${getResult.message!!}")
            }
            // This runs after both outcomes, so loading goes back to false even when the fetch
            // fails.
            loading.value = false
        }
    }

}
