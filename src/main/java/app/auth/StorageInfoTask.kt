/*
 * Fetches the chambers of the storage unit with the given serial number and publishes them to the
 * operation view model. The request runs on the IO dispatcher with the saved access token. The
 * result is handled back on the caller's context, where the LiveData values are set and a toast
 * may be shown.
 */
package app.auth

import android.widget.Toast
import app.repository.coroutines.StorageInfoCoroutine
import app.ui.result.Result
import com.obletix.smartlab_mobile3.SmartlabApplication
import com.obletix.smartlab_mobile3.domain.StorageChamber
import com.obletix.smartlab_mobile3.model.OperationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun storageInfoTask(viewModel: OperationViewModel, serialNo: String)
{
    with(viewModel)
    {
        val accessToken = SmartlabApplication.appPreferences.getAccessToken()
        when (val result = withContext(Dispatchers.IO) { StorageInfoCoroutine(storageRepository, accessToken, serialNo)() })
        {
            is Result.Success ->
            {
                // A null value from a success is published as is.
                storageChambers.value = result.value as MutableList<StorageChamber>?
                loading.value = true
            }

            is Result.Failure ->
            {
                loading.value = false
                Toast.makeText(context, "failed to get storage information", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
