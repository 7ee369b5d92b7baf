package app.notification;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only closes the dialog.
 */
public final class DialogDismissListenerExtra implements DialogInterface.OnClickListener {
  public static final DialogDismissListenerExtra INSTANCE = new DialogDismissListenerExtra();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
