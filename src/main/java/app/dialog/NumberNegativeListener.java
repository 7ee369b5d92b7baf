/*
 * Cancel-button handler made in NumberInputDialog.onCreate that forwards the click to the dialog's
 * negativeListener as BUTTON_NEGATIVE (-2), passing the dialog itself. When no listener is set it
 * does nothing, so the dialog stays open.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 数值输入对话框取消点击事件
 */
public final class NumberNegativeListener implements View.OnClickListener {

    /** 数值输入对话框 */
    public final NumberInputDialog dialog;

    @Override
    public final void onClick(View v) {
        NumberInputDialog dialog = this.dialog;
        DialogInterface.OnClickListener negativeListener = dialog.negativeListener;
        if (negativeListener != null) {
            negativeListener.onClick(dialog, -2);
        }
    }

    /**
     * @param dialog 数值输入对话框
     */
    public NumberNegativeListener(NumberInputDialog dialog) {
        this.dialog = dialog;
    }
}
