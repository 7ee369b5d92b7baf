/*
 * Shared, stateless click handler that dismisses the dialog reporting the click, whichever button
 * was pressed.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * 通用对话框消失点击事件
 */
public final class ChamberDismissListener implements DialogInterface.OnClickListener {

    public static final ChamberDismissListener instance = new ChamberDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
