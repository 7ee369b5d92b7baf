/*
 * Popup that shows a title and a list of notifications with a single OK button, configured through
 * a chained Builder. setTitle, setPopups and setClickListener store the settings. build() replaces
 * any earlier dialog, dims the background, inflates the layout, fills the title and a RecyclerView
 * through NotificationPopupAdapter, and hooks OK to NotificationConfirmListener, which reads
 * clickListener and dialog from the builder. onCreate, which runs when the dialog is first created
 * or shown, stretches it to full width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.NotificationPopupAdapter;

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
        /**
         * A null title makes build() hide the title view.
         */
        public String title;
        public DialogInterface.OnClickListener clickListener;
        /**
         * Holds the last dialog from build(); the next build() dismisses it, and the OK handler
         * passes it to clickListener.
         */
        public NotificationPopupDialog dialog;

        /**
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
            layoutId = R.layout.layout_notification_dialog;
            popups = new ArrayList<>();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPopups(List<NotificationPopupInfo> popups) {
            // Appends rather than replaces, so two calls add up their entries; the list passed in
            // must not be null.
            this.popups.addAll(popups);
            return this;
        }

        public Builder setClickListener(DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Builds the popup: the title (hidden when unset), one row per popup entry and an OK button
         * that reports to clickListener. An earlier dialog of this builder is dismissed first.
         */
        public NotificationPopupDialog build() {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new NotificationPopupDialog(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // FLAG_DIM_BEHIND with a dimAmount of 0.8 darkens everything behind the popup.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.8f;
            dialog.getWindow().setAttributes(params);
            dialog.setContentView(layoutId);
            // The back key cancels the popup, but touches outside it do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            // When no title is set, INVISIBLE still keeps the title's space in the layout, unlike
            // GONE.
            if (title != null) {
                txtTitle.setText(title);
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.INVISIBLE);
            }
            RecyclerView listView = dialog.findViewById(R.id.listviewItem);
            listView.setAdapter(new NotificationPopupAdapter(popups));
            // The listener holds the builder and reads clickListener and dialog only at click
            // time.
            dialog.findViewById(R.id.btnPositive).setOnClickListener(new NotificationConfirmListener(this));
            return dialog;
        }
    }
}
