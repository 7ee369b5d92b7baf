/*
 * Dialog button listener that sends the parameterless labCommnd_stop command through the main
 * activity and then dismisses the dialog, whichever button fired it.
 */
package app.notification;

import android.content.DialogInterface;

import com.obletix.smartlab_mobile3.MainActivity;
import com.obletix.smartlab_mobile3.domain.MachineCommand;

public final class StopLabDialogListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;

  public StopLabDialogListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.activity.sendCommand(new MachineCommand("labCommnd_stop", null));
    dialogInterface.dismiss();
  }
}
