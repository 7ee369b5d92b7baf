/*
 * Shared, stateless click handler that dismisses whichever dialog reports the click, whatever
 * button was pressed.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * 通用对话框消失点击事件
 */
public final class AlertDismissListener implements DialogInterface.OnClickListener {

    public static final AlertDismissListener instance = new AlertDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
