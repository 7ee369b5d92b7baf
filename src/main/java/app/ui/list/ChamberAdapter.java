/*
 * Feeds a RecyclerView with rows for a fixed list of storage chambers and reports taps on a row to
 * a callback supplied by the caller. Rows are inflated in onCreateViewHolder. For each position,
 * onBindViewHolder sets a numbered title, attaches a ChamberClickListener carrying that position
 * and chamber, and tags the row with the chamber. The callback receives the position and chamber
 * that were current when the row was last bound.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageChamber;

import java.util.List;

import app.util.text.TextBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChamberAdapter extends RecyclerView.Adapter {
    /**
     * Receives the row position and the chamber on each tap; the constructor stores it after an
     * unchecked cast from the wildcard type it accepts.
     */
    public final Function2<Integer, StorageChamber, kotlin.Unit> clickListener;
    public final List<StorageChamber> chambers;

    public ChamberAdapter(List<StorageChamber> items, Function2<? super Integer, ? super StorageChamber, kotlin.Unit> clickListener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        chambers = items;
        this.clickListener = (Function2<Integer, StorageChamber, kotlin.Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        return chambers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChamberViewHolder chamberHolder = (ChamberViewHolder) holder;
        Intrinsics.checkNotNullParameter(chamberHolder, "holder");
        StorageChamber storageChamber = chambers.get(i);
        Function2<Integer, StorageChamber, kotlin.Unit> listener = this.clickListener;
        Intrinsics.checkNotNullParameter(storageChamber, "item");
        Intrinsics.checkNotNullParameter(listener, "listener");
        View findViewById = chamberHolder.view.findViewById(R.id.txtName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.txtName)");
        ((TextView) findViewById).setText(TextBuilder.newStringBuilder("Chamber ").append(i + 1).toString());
        // A new listener is set on every bind, which replaces the listener from the row's earlier
        // position when RecyclerView reuses the view.
        chamberHolder.view.setOnClickListener(new ChamberClickListener(listener, i, storageChamber));
        View view2 = chamberHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        // The tag keeps the bound chamber reachable from the row view.
        view2.setTag(storageChamber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_chamber, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
        return new ChamberViewHolder(inflatedView);
    }

    public static final class ChamberViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ChamberViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "v");
            this.view = view;
        }
    }
}
