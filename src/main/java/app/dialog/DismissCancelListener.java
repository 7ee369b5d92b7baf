/*
 * Shared, stateless cancel handler that dismisses the dialog whenever that dialog reports that it
 * was cancelled.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * 通用对话框取消点击事件
 */
public final class DismissCancelListener implements DialogInterface.OnCancelListener {

    public static final DismissCancelListener instance = new DismissCancelListener();

    @Override
    public final void onCancel(DialogInterface obj) {
        obj.dismiss();
    }
}
