/*
 * Confirm-button handler that passes the click on to its builder's clickListener as
 * BUTTON_POSITIVE (-1), together with the builder's dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框点击确定事件
 */
public final class ChamberConfirmListener implements View.OnClickListener {

    /** 构造器 */
    public final ChamberListDialog.Builder builder;

    @Override
    public final void onClick(View v) {
        // Both fields are read at click time, so clickListener must be set before confirm is
        // pressed.
        DialogInterface.OnClickListener clickListener = builder.clickListener;
        clickListener.onClick(builder.dialog, -1);
    }

    /**
     * @param builder 构造器
     */
    public ChamberConfirmListener(ChamberListDialog.Builder builder) {
        this.builder = builder;
    }
}
