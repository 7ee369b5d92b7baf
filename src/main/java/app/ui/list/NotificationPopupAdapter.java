/*
 * Feeds a RecyclerView with key and value rows for a fixed list of popup entries.
 * onCreateViewHolder inflates a row. onBindViewHolder writes the entry's key into the title text
 * and its value into the value text. getItemCount bounds the positions by the list size. The list
 * is kept by reference, and rows have no click handling.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.NotificationPopupInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPopupAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count and bind, so changes to it show only after RecyclerView is notified.
     */
    public final List<NotificationPopupInfo> items;

    public NotificationPopupAdapter(List<NotificationPopupInfo> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only returns NotificationPopupViewHolder.
        NotificationPopupViewHolder viewHolder = (NotificationPopupViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        NotificationPopupInfo item = this.items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");
        View findViewById = viewHolder.view.findViewById(R.id.txtTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.txtTitle)");
        ((TextView) findViewById).setText(item.getKey());
        View findViewById2 = viewHolder.view.findViewById(R.id.txtValue);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.txtValue)");
        ((TextView) findViewById2).setText(item.getValue());
        View view2 = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        // The tag keeps the bound entry reachable from the row view.
        view2.setTag(item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_notification_popup, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
        return new NotificationPopupViewHolder(inflatedView);
    }

    public static final class NotificationPopupViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public NotificationPopupViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "v");
            this.view = view;
        }
    }
}
