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
import k.n.a.p;
import k.n.b.g_2;

/**
 * racks starts null and is assigned from outside. The adapter shows nothing until it is set.
 */
public final class RackAdapter extends RecyclerView.Adapter {
    public final p<Integer, StorageRack, k.j_2> clickListener;
    public List<StorageRack> racks;

    public RackAdapter(p<? super Integer, ? super StorageRack, k.j_2> clickListener) {
        g_2.e(clickListener, "clickListener");
        this.clickListener = (p<Integer, StorageRack, k.j_2>) clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        List<StorageRack> list = this.racks;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RackViewHolder self = (RackViewHolder) holder;
        g_2.e(self, "holder");
        List<StorageRack> list = this.racks;
        if (list != null) {
            StorageRack storageRack = list.get(i);
            // Null entries are skipped and leave the recycled row's earlier content in place.
            if (storageRack != null) {
                p<Integer, StorageRack, k.j_2> listener = this.clickListener;
                g_2.e(storageRack, "item");
                g_2.e(listener, "listener");
                View findViewById = self.view.findViewById(R.id.txtName);
                g_2.d(findViewById, "view.findViewById<TextView>(R.id.txtName)");
                ((TextView) findViewById).setText(TextBuilder.newStringBuilder("Rack ").append(i + 1).toString());
                String rackSummary = storageRack.getRackSummary();
                // Null and empty summaries are handled the same way.
                if (rackSummary == null || rackSummary.length() == 0) {
                    View findViewById2 = self.view.findViewById(R.id.txtSummary);
                    g_2.d(findViewById2, "view.findViewById<TextView>(R.id.txtSummary)");
                    ((TextView) findViewById2).setVisibility(8);
                } else {
                    TextView txtSummary = (TextView) self.view.findViewById(R.id.txtSummary);
                    // Visibility must be restored explicitly because the recycled view may have
                    // been hidden by an earlier bind.
                    txtSummary.setVisibility(0);
                    txtSummary.setText(storageRack.getRackSummary());
                }
                self.view.setOnClickListener(new RackClickListener(listener, i, storageRack));
                View view2 = self.itemView;
                g_2.d(view2, "itemView");
                view2.setTag(storageRack);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        g_2.e(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rack, viewGroup, false);
        g_2.d(inflatedView, "inflatedView");
        return new RackViewHolder(inflatedView);
    }

    public static final class RackViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public RackViewHolder(View view) {
            super(view);
            g_2.e(view, "v");
            this.view = view;
        }
    }
}
