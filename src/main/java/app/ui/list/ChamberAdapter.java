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
import k.n.a.p;
import k.n.b.g_2;

/**
 * Shows the chambers list it is given. The list is kept by reference, so changes to it show only
 * after a notify call.
 */
public final class ChamberAdapter extends RecyclerView.Adapter {
    public final p<Integer, StorageChamber, k.j_2> clickListener;
    public final List<StorageChamber> chambers;

    public ChamberAdapter(List<StorageChamber> items, p<? super Integer, ? super StorageChamber, k.j_2> clickListener) {
        g_2.e(items, "items");
        g_2.e(clickListener, "clickListener");
        chambers = items;
        this.clickListener = (p<Integer, StorageChamber, k.j_2>) clickListener;
    }

    @Override
    public int getItemCount() {
        return chambers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChamberViewHolder chamberHolder = (ChamberViewHolder) holder;
        g_2.e(chamberHolder, "holder");
        StorageChamber storageChamber = chambers.get(i);
        p<Integer, StorageChamber, k.j_2> listener = this.clickListener;
        g_2.e(storageChamber, "item");
        g_2.e(listener, "listener");
        View findViewById = chamberHolder.view.findViewById(R.id.txtName);
        g_2.d(findViewById, "view.findViewById<TextView>(R.id.txtName)");
        ((TextView) findViewById).setText(TextBuilder.newStringBuilder("Chamber ").append(i + 1).toString());
        // A fresh listener is created on every bind so a recycled view reports its current row and
        // item.
        chamberHolder.view.setOnClickListener(new ChamberClickListener(listener, i, storageChamber));
        View view2 = chamberHolder.itemView;
        g_2.d(view2, "itemView");
        // Tagging the root view lets code that only holds the view recover the bound chamber.
        view2.setTag(storageChamber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        g_2.e(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_chamber, viewGroup, false);
        g_2.d(inflatedView, "inflatedView");
        return new ChamberViewHolder(inflatedView);
    }

    public static final class ChamberViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ChamberViewHolder(View view) {
            super(view);
            g_2.e(view, "v");
            this.view = view;
        }
    }
}
