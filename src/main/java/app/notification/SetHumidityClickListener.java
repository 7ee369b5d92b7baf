/*
 * Confirm-button listener for a humidity input dialog: when the entered number passes the dialog's
 * range check, it closes the alert dialog and sends the labCommnd_setHumi command carrying the
 * value in the fourth MachineCommandParam slot.
 */
package app.notification;

import android.view.View;

import app.dialog.NumberInputDialog;
import com.obletix.smartlab_mobile3.domain.MachineCommand;
import com.obletix.smartlab_mobile3.domain.MachineCommandParam;

public final class SetHumidityClickListener implements View.OnClickListener {
  public final OperationFragment fragment;
  public final NumberInputDialog parameterInput;

  public SetHumidityClickListener(OperationFragment operationFragment, NumberInputDialog numberInputDialog) {
    this.fragment = operationFragment;
    this.parameterInput = numberInputDialog;
  }

  @Override
  public final void onClick(View view) {
    // An out-of-range value leaves the dialog open and sends nothing.
    if (this.parameterInput.validateRange()) {
      this.fragment.getMainActivity().dismissAlertDialog();
      this.fragment.getMainActivity().sendCommand(new MachineCommand("labCommnd_setHumi", new MachineCommandParam(null, null, null, this.parameterInput.getValue(), null)));
    }
  }
}
