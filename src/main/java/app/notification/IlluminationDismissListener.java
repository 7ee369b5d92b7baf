/*
 * Shared stateless dialog listener that only dismisses the dialog, whichever button triggered it.
 */
package app.notification;

import android.content.DialogInterface;

public final class IlluminationDismissListener implements DialogInterface.OnClickListener {
  public static final IlluminationDismissListener INSTANCE = new IlluminationDismissListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
