/*
 * Dialog button handler that closes MainActivity after a connection error, using the resource id
 * of the shown message to decide whether to send a disconnect first.
 */
package app.ui;

import android.content.DialogInterface;

import com.obletix.smartlab_mobile3.MainActivity;
import com.obletix.smartlab_mobile3.R;

public final class FailedConnectionListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final int messageResId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the failed_to_connect_unit message skips the disconnect; any other id sends it
        // before finishing the activity.
        if (messageResId != R.string.failed_to_connect_unit) {
            MainActivity activity = this.activity;
            String TAG = MainActivity.TAG;
            this.activity.sendDisconnect();
            this.activity.finish();
        } else {
            this.activity.finish();
        }
    }

    public FailedConnectionListener(MainActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }
}
