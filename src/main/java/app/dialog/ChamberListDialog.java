/*
 * Full-width dialog listing storage chambers, with a Builder that holds what it needs. The Builder
 * keeps the context, the layout resource, a title, a chamber list that starts empty, a per-item
 * callback that receives an Integer and the chamber, a confirm listener and the current dialog.
 * ChamberConfirmListener reads the last two to report a confirm click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageChamber;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 储存室列表对话框
 */
public final class ChamberListDialog extends Dialog {

    /**
     * @param context 上下文
     */
    public ChamberListDialog(Context context) {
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
            // Changes the window's attributes object in place so the dialog spans the screen
            // width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 储存室列表对话框构造器
     */
    public static final class Builder {

        public final Context context;
        /** 条目点击事件 */
        public final Function2<Integer, StorageChamber, Unit> chamberClickListener;
        public final List<StorageChamber> chambers;
        public String title;
        public final int layoutId;
        /**
         * ChamberConfirmListener calls this with the dialog and -1, so it must be set before
         * confirm is clicked.
         */
        public DialogInterface.OnClickListener clickListener;
        public ChamberListDialog dialog;

        /**
         * @param context 上下文
         * @param onChamberClickListener 条目点击事件
         */
        @SuppressWarnings("unchecked")
        public Builder(Context context, Function2<? super Integer, ? super StorageChamber, Unit> onChamberClickListener) {
            this.context = context;
            // The unchecked cast narrows the wildcard type to fit the field; because generics are
            // erased, no check happens at runtime.
            this.chamberClickListener = (Function2<Integer, StorageChamber, Unit>) onChamberClickListener;
            layoutId = R.layout.layout_chamber_list_dialog;
            chambers = new ArrayList<>();
        }
    }
}
