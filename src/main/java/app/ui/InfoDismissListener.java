package app.ui;

import android.content.DialogInterface;

/**
 * Stateless shared listener that only closes its dialog, so one instance is enough.
 */
public final class InfoDismissListener implements DialogInterface.OnClickListener {
    public static final InfoDismissListener INSTANCE = new InfoDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
