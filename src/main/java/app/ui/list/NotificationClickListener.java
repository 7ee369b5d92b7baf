/*
 * Turns a tap on a row into a call of a two-argument callback, passing the row position and
 * notification result fixed at construction; the tapped view is not used.
 */
package app.ui.list;

import android.view.View;

import com.obletix.smartlab_mobile3.domain.NotificationResult;

import kotlin.jvm.functions.Function2;

public final class NotificationClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final int position;
    public final NotificationResult result;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position is the one captured at bind time, not one looked up when the tap happens.
        this.listener.invoke(this.position, this.result);
    }

    public NotificationClickListener(Function2 listener, int position, NotificationResult notificationResult) {
        this.listener = listener;
        this.position = position;
        this.result = notificationResult;
    }
}
