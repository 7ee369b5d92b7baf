/*
 * Feeds a RecyclerView with numbered rack rows and reports taps to a callback supplied by the
 * caller. The rack list starts null and is assigned from outside, and while it is null
 * getItemCount reports 0. Binding sets the title from the position and shows the rack summary only
 * when it is non-empty. It then attaches a RackClickListener with the position and rack, and tags
 * the row with the rack.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageRack;

import java.util.List;

import app.util.text.TextBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RackAdapter extends RecyclerView.Adapter {
    public final Function2<Integer, StorageRack, kotlin.Unit> clickListener;
    /**
     * Null until assigned; a null entry inside it is skipped at bind time, which leaves the reused
     * row's old content in place.
     */
    public List<StorageRack> racks;

    public RackAdapter(Function2<? super Integer, ? super StorageRack, kotlin.Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function2<Integer, StorageRack, kotlin.Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        List<StorageRack> list = this.racks;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RackViewHolder self = (RackViewHolder) holder;
        Intrinsics.checkNotNullParameter(self, "holder");
        List<StorageRack> list = this.racks;
        if (list != null) {
            StorageRack storageRack = list.get(i);
            if (storageRack != null) {
                Function2<Integer, StorageRack, kotlin.Unit> listener = this.clickListener;
                Intrinsics.checkNotNullParameter(storageRack, "item");
                Intrinsics.checkNotNullParameter(listener, "listener");
                View findViewById = self.view.findViewById(R.id.txtName);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.txtName)");
                ((TextView) findViewById).setText(TextBuilder.newStringBuilder("Rack ").append(i + 1).toString());
                String rackSummary = storageRack.getRackSummary();
                // 8 is View.GONE, so a null or empty summary removes the line and its space from
                // the layout.
                if (rackSummary == null || rackSummary.length() == 0) {
                    View findViewById2 = self.view.findViewById(R.id.txtSummary);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.txtSummary)");
                    ((TextView) findViewById2).setVisibility(8);
                } else {
                    TextView txtSummary = (TextView) self.view.findViewById(R.id.txtSummary);
                    // Visibility is reset to VISIBLE (0) because a recycled row may have been
                    // hidden earlier for a rack with no summary.
                    txtSummary.setVisibility(0);
                    txtSummary.setText(storageRack.getRackSummary());
                }
                // The listener is replaced on each bind, so a reused view reports the rack it
                // currently shows.
                self.view.setOnClickListener(new RackClickListener(listener, i, storageRack));
                View view2 = self.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                view2.setTag(storageRack);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rack, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
        return new RackViewHolder(inflatedView);
    }

    public static final class RackViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public RackViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "v");
            this.view = view;
        }
    }
}
