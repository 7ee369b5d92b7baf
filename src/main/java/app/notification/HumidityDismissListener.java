/*
 * Shared stateless dialog listener that only dismisses its dialog, whichever button was pressed.
 */
package app.notification;

import android.content.DialogInterface;

public final class HumidityDismissListener implements DialogInterface.OnClickListener {
  public static final HumidityDismissListener INSTANCE = new HumidityDismissListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
