/*
 * Feeds a RecyclerView with notification rows and reports taps to a callback supplied by the
 * caller. The list field starts null and is assigned from outside; until then getItemCount reports
 * 0, so no rows are bound. For each position, onBindViewHolder shows a marker while the
 * notification is unconfirmed. It also shows the client date and time, reformatted through
 * Formats.formatDate, and a readable warning label from Formats.getWarningMessage. Each row then
 * gets a NotificationClickListener with its position and item, and the item becomes the row's tag.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.NotificationResult;

import java.util.List;

import app.util.Formats;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public final Function2<Integer, NotificationResult, kotlin.Unit> clickListener;
    /**
     * Not final and null until set; RecyclerView re-reads the count and rows only after the
     * adapter is notified of a change.
     */
    public List<NotificationResult> notifications;

    public NotificationAdapter(Function2<? super Integer, ? super NotificationResult, kotlin.Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function2<Integer, NotificationResult, kotlin.Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        List<NotificationResult> list = this.notifications;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NotificationViewHolder self = (NotificationViewHolder) holder;
        Intrinsics.checkNotNullParameter(self, "holder");
        List<NotificationResult> list = this.notifications;
        if (list != null) {
            NotificationResult notificationResult = list.get(i);
            // A null entry is skipped, so a reused row keeps whatever it showed last.
            if (notificationResult != null) {
                Function2<Integer, NotificationResult, kotlin.Unit> listener = this.clickListener;
                Intrinsics.checkNotNullParameter(notificationResult, "item");
                Intrinsics.checkNotNullParameter(listener, "listener");
                View imgConfirmation = self.view.findViewById(R.id.imgConfirmation);
                Intrinsics.checkNotNullExpressionValue(imgConfirmation, "view.findViewById<ImageView>(R.id.imgConfirmation)");
                ((ImageView) imgConfirmation).setVisibility(notificationResult.getConfirmedAt() == null ? 0 : 4);
                String clientDateTime = notificationResult.getNotification().getClientDateTime();
                View txtDate = self.view.findViewById(R.id.txtDate);
                Intrinsics.checkNotNullExpressionValue(txtDate, "view.findViewById<TextView>(R.id.txtDate)");
                ((TextView) txtDate).setText(Formats.formatDate(clientDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "MMM.dd.yyyy"));
                View txtTime = self.view.findViewById(R.id.txtTime);
                Intrinsics.checkNotNullExpressionValue(txtTime, "view.findViewById<TextView>(R.id.txtTime)");
                ((TextView) txtTime).setText(Formats.formatDate(clientDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "HH:mm"));
                View txtEvent = self.view.findViewById(R.id.txtEvent);
                Intrinsics.checkNotNullExpressionValue(txtEvent, "view.findViewById<TextView>(R.id.txtEvent)");
                ((TextView) txtEvent).setText(Formats.getWarningMessage(notificationResult.getNotification().getWarnType()));
                self.view.setOnClickListener(new NotificationClickListener(listener, i, notificationResult));
                View view2 = self.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                view2.setTag(notificationResult);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_notification, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
        return new NotificationViewHolder(inflatedView);
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public NotificationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "v");
            this.view = view;
        }
    }
}
