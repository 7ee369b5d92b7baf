/*
 * Click handler that dismisses the dialog a BoxListDialog builder holds at click time, and does
 * nothing while that field is still null.
 */
package app.dialog;

import android.view.View;

/**
 * 对话框消失点击事件
 */
public final class DialogDismissListener implements View.OnClickListener {

    /** 对话框构造器 */
    public final BoxListDialog.Builder builder;

    @Override
    public final void onClick(View v) {
        if (null != builder.dialog) {
            builder.dialog.dismiss();
        }
    }

    /**
     * @param builder 对话框构造器
     */
    public DialogDismissListener(BoxListDialog.Builder builder) {
        this.builder = builder;
    }
}
