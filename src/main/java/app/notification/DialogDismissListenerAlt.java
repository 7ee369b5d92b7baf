package app.notification;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only closes the dialog.
 */
public final class DialogDismissListenerAlt implements DialogInterface.OnClickListener {
  public static final DialogDismissListenerAlt INSTANCE = new DialogDismissListenerAlt();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
