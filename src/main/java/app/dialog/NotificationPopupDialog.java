package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.NotificationPopupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知弹窗对话框
 */
public final class NotificationPopupDialog extends Dialog {

    public NotificationPopupDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stretches the window to full width; skipped when the window or its attributes are null.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 通知弹窗构造器
     */
    public static final class Builder {

        public final Context context;
        /** 布局资源Id */
        public final int layoutId;
        /** 弹窗通知集合 */
        public final List<NotificationPopupInfo> popups;
        public String title;
        /**
         * Must be set before the confirm button is pressed.
         */
        public DialogInterface.OnClickListener clickListener;
        public NotificationPopupDialog dialog;

        /**
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
            layoutId = R.layout.layout_notification_dialog;
            popups = new ArrayList<>();
        }
    }
}
