/*
 * Feeds a RecyclerView with rows for a fixed list of storage boxes, each showing a numbered title
 * and the box's summary. RecyclerView calls getItemCount to bound positions, onCreateViewHolder to
 * inflate a row wrapped in a BoxViewHolder, and onBindViewHolder to fill that row for one
 * position. The list given to the constructor is kept by reference, so its contents at bind time
 * decide what is shown. Rows have no click handling.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageBox;

import java.util.List;

import app.util.text.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class BoxAdapter extends RecyclerView.Adapter {
    /**
     * Held as given, not copied; positions run from 0 to size minus one.
     */
    public final List<StorageBox> boxes;

    public BoxAdapter(List<StorageBox> list) {
        Intrinsics.checkNotNullParameter(list, "boxes");
        this.boxes = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.boxes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only returns BoxViewHolder instances.
        BoxViewHolder boxViewHolder = (BoxViewHolder) holder;
        Intrinsics.checkNotNullParameter(boxViewHolder, "holder");
        StorageBox storageBox = this.boxes.get(i);
        Intrinsics.checkNotNullParameter(storageBox, "item");
        View findViewById = boxViewHolder.view.findViewById(R.id.txtName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.txtName)");
        ((TextView) findViewById).setText(TextBuilder.newStringBuilder("Box ").append(i + 1).toString());
        View findViewById2 = boxViewHolder.view.findViewById(R.id.txtSummary);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.txtSummary)");
        ((TextView) findViewById2).setText(storageBox.getBoxSummary());
        View view = boxViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Stores the bound box on the row view so code holding the view can get the item back.
        view.setTag(storageBox);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_box, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
        return new BoxViewHolder(inflatedView);
    }

    public static final class BoxViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public BoxViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "v");
            this.view = view;
        }
    }
}
