/*
 * Full-width dialog for picking from a list of storage boxes, paired with a Builder that holds its
 * settings. The Builder carries the context, the layout resource, a title, a box list that starts
 * empty, a maxCount that starts at 5 and the current dialog, which DialogDismissListener reads in
 * order to close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 盒子列表选择对话框
 */
public final class BoxListDialog extends Dialog {

    /**
     * @param context 上下文
     */
    public BoxListDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no window, attributes stay null and the width change is skipped.
        Window window = getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            // Edits the window's own attributes object in place, so the dialog spans the screen
            // width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 盒子列表选择对话框构造器
     */
    public static final class Builder {

        /** 上下文 */
        public final Context context;
        /** 布局资源ID */
        public final int layoutId;
        /** 标题 */
        public String title;
        /** 盒子列表 */
        public final List<StorageBox> boxes;
        public int maxCount;
        /**
         * Null until a dialog is assigned; DialogDismissListener dismisses it only once it is set.
         */
        public BoxListDialog dialog;

        /**
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
            layoutId = R.layout.layout_box_list_dialog;
            boxes = new ArrayList<>();
            maxCount = 5;
        }
    }
}
