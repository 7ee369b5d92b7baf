/*
 * Click listener that starts a coroutine in the operation fragment's ViewModel scope, running
 * storageInfoTask with the serial number of the lab machine reached through the stored connection
 * info.
 */
package app.notification;

import android.view.View;

import app.auth.StorageInfoTaskKt;
import com.obletix.smartlab_mobile3.domain.ConnectionInfo;
import com.obletix.smartlab_mobile3.model.OperationViewModel;

public final class LabMachineSerialClickListener implements View.OnClickListener {
  public final OperationFragment fragment;
  public final ConnectionInfo connectionInfo;

  public LabMachineSerialClickListener(OperationFragment operationFragment, ConnectionInfo connectionInfo) {
    this.fragment = operationFragment;
    this.connectionInfo = connectionInfo;
  }

  @Override
  public final void onClick(View view) {
    OperationViewModel operationViewModel = this.fragment.viewModel;
    // viewModel is a late-initialized property, so a click before it is set throws
    // UninitializedPropertyAccessException.
    if (operationViewModel != null) {
      // The coroutine lives in viewModelScope and is cancelled when that ViewModel is cleared; the
      // serial number is looked up when the coroutine body runs.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(operationViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> StorageInfoTaskKt.storageInfoTask(operationViewModel, this.connectionInfo.getMonitor().getLabMachine().getSerialNo(), continuation));
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
  }
}
