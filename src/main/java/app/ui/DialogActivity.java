/*
 * Activity base that keeps at most one alert dialog and one progress dialog in two fields. Each
 * alert shown through showConfirmDialog, showMessageDialog or showDialog first dismisses the
 * current alert and then replaces the field. showProgressDialog does nothing while a progress
 * dialog is already showing. onDestroy dismisses both.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import app.dialog.PublicDialog;

import com.obletix.smartlab_mobile3.R;

public abstract class DialogActivity extends BaseActivity {

    public Dialog alertDialog;
    public Dialog progressDialog;

    /**
     * A single stateless instance is shared as the negative-button listener; it only closes the
     * dialog it is attached to.
     */
    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        public static final DismissClickListener DISMISS = new DismissClickListener();
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses only a showing alert. The field keeps its reference afterwards and is overwritten
     * by the next show call.
     */
    public final void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            if(alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showConfirmDialog(String title, String body, DialogInterface.OnClickListener onPositiveClickListener) {
        dismissAlertDialog();
        PublicDialog.Builder builder = new PublicDialog.Builder(this);
        builder.setTitle(title);
        builder.setBody(body);
        builder.setPositiveButton(R.string.ok, onPositiveClickListener);
        // Negative button: "cancel" text that just closes the dialog
        String cancelText = builder.mContext.getString(R.string.cancel);
        builder.negativeText = cancelText;
        builder.negativeListener = DismissClickListener.DISMISS;
        alertDialog = builder.build();
        alertDialog.show();
    }

    public final void showDialog(Dialog dialog) {
        dismissAlertDialog();
        alertDialog = dialog;
        dialog.show();
    }

    public final void showProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                return;
            }
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_dialog_progress, null));
        // Back presses and outside taps cannot close it; only dismissProgressDialog or onDestroy
        // does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // ColorDrawable(0) is the color 0x00000000, whose alpha is zero, so the window background
        // is transparent and only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        progressDialog = dialog;
        dialog.show();
    }

    /**
     * Like showConfirmDialog but with only the positive OK button.
     */
    public final void showMessageDialog(String title, String body, DialogInterface.OnClickListener onPositiveClickListener) {
        dismissAlertDialog();
        PublicDialog.Builder builder = new PublicDialog.Builder(this);
        builder.setTitle(title);
        builder.setBody(body);
        builder.setPositiveButton(R.string.ok, onPositiveClickListener);
        alertDialog = builder.build();
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so that no dialog stays attached to the window of an
        // activity that is being destroyed.
        dismissProgressDialog();
        dismissAlertDialog();
        super.onDestroy();
    }
}
