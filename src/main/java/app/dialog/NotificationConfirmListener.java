/*
 * OK-button handler set up by NotificationPopupDialog.Builder.build that forwards the click to the
 * builder's clickListener as BUTTON_POSITIVE (-1), passing the builder's current dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框点击确定事件
 */
public final class NotificationConfirmListener implements View.OnClickListener {

    /** 对话框构造器 */
    public final NotificationPopupDialog.Builder builder;

    @Override
    public final void onClick(View v) {
        // setClickListener must have been called before OK is pressed.
        DialogInterface.OnClickListener clickListener = this.builder.clickListener;
        clickListener.onClick(this.builder.dialog, -1);
    }

    /**
     * @param builder 对话框构造器
     */
    public NotificationConfirmListener(NotificationPopupDialog.Builder builder) {
        this.builder = builder;
    }
}
