package app.notification;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only closes the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public static final DialogDismissListener INSTANCE = new DialogDismissListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
