/*
 * Dialog button handler that only dismisses the dialog; it holds no state, so one static INSTANCE
 * can be reused across dialogs.
 */
package app.ui;

import android.content.DialogInterface;

public final class ErrorDismissListener implements DialogInterface.OnClickListener {

    public static final ErrorDismissListener INSTANCE = new ErrorDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
