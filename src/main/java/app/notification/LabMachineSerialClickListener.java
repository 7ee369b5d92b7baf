package app.notification;

import android.view.View;

import app.auth.StorageInfoTask;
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
    if (operationViewModel != null) {
      // Launches a storage info request for the monitored lab machine's serial number in the view
      // model's scope.
      h.c.a.b.c.p.e_2.M(g.g.b.e_2.w(operationViewModel), null, null, new StorageInfoTask(operationViewModel, this.connectionInfo.getMonitor().getLabMachine().getSerialNo(), null), 3, null);
    } else {
      k.n.b.g_2.k("viewModel");
      throw null;
    }
  }
}
