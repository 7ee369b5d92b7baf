package app.ui.list;

import android.view.View;

import com.obletix.smartlab_mobile3.domain.NotificationResult;

import k.n.a.p;

/**
 * Carries the row position and notification captured at bind time into the two-argument callback.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final p listener;
    public final int position;
    public final NotificationResult result;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // position is the bind-time index and is not re-read at click time.
        this.listener.c(this.position, this.result);
    }

    public NotificationClickListener(p listener, int position, NotificationResult notificationResult) {
        this.listener = listener;
        this.position = position;
        this.result = notificationResult;
    }
}
