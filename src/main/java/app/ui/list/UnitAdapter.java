package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.UnitListItem;

import java.util.List;

import k.n.a.l_2;
import k.n.b.g_2;

/**
 * units starts null and is assigned from outside. A null list means zero rows.
 */
public final class UnitAdapter extends RecyclerView.Adapter {
    public final l_2<UnitListItem, k.j_2> clickListener;
    public List<UnitListItem> units;

    public UnitAdapter(l_2<? super UnitListItem, k.j_2> clickListener) {
        g_2.e(clickListener, "clickListener");
        this.clickListener = (l_2<UnitListItem, k.j_2>) clickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<UnitListItem> list = this.units;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
        g_2.e(unitViewHolder, "holder");
        List<UnitListItem> list = this.units;
        if (list != null) {
            UnitListItem unitListItem = list.get(i);
            // A null entry is skipped, and the recycled view keeps its previous content.
            if (unitListItem != null) {
                l_2<UnitListItem, k.j_2> listener = this.clickListener;
                g_2.e(unitListItem, "item");
                g_2.e(listener, "listener");
                View findViewById = unitViewHolder.view.findViewById(R.id.txtNo);
                g_2.d(findViewById, "view.findViewById<TextView>(R.id.txtNo)");
                ((TextView) findViewById).setText(String.valueOf(i + 1));
                View findViewById2 = unitViewHolder.view.findViewById(R.id.txtSerial);
                g_2.d(findViewById2, "view.findViewById<TextView>(R.id.txtSerial)");
                ((TextView) findViewById2).setText(unitListItem.getLabMachine().getSerialNo());
                // Alias wins when it is non-empty. Otherwise the model id is shown in the same
                // field.
                if (unitListItem.getLabMachine().getAlias() == null || unitListItem.getLabMachine().getAlias().length() == 0) {
                    View findViewById3 = unitViewHolder.view.findViewById(R.id.txtModel);
                    g_2.d(findViewById3, "view.findViewById<TextView>(R.id.txtModel)");
                    ((TextView) findViewById3).setText(unitListItem.getLabMachine().getModel().getModelId());
                } else {
                    View findViewById4 = unitViewHolder.view.findViewById(R.id.txtModel);
                    g_2.d(findViewById4, "view.findViewById<TextView>(R.id.txtModel)");
                    ((TextView) findViewById4).setText(unitListItem.getLabMachine().getAlias());
                }
                // Only the exact permission string counts as "Admin". Any other value, null
                // included, shows "User".
                String str = g_2.a(unitListItem.getPermission(), "labMachinePermission_admin") ? "Admin" : "User";
                View findViewById5 = unitViewHolder.view.findViewById(R.id.txtOwnership);
                g_2.d(findViewById5, "view.findViewById<TextView>(R.id.txtOwnership)");
                ((TextView) findViewById5).setText(str);
                unitViewHolder.view.setOnClickListener(new UnitClickListener(listener, unitListItem));
                TextView txtUnit = (TextView) unitViewHolder.view.findViewById(R.id.txtUnit);
                // Each branch sets visibility because recycled views keep the state from their
                // earlier bind. 8 is GONE and 0 is VISIBLE.
                if (unitListItem.getLabMachine().getUnit() == null) {
                    g_2.d(txtUnit, "txtUnit");
                    txtUnit.setVisibility(8);
                } else {
                    g_2.d(txtUnit, "txtUnit");
                    txtUnit.setVisibility(0);
                    // Wraps the unit in spaced parentheses: a unit X shows as "( X )".
                    txtUnit.setText("( " + unitListItem.getLabMachine().getUnit() + " )");
                }
                View view = unitViewHolder.itemView;
                g_2.d(view, "itemView");
                view.setTag(unitListItem);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        g_2.e(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_unit, viewGroup, false);
        g_2.d(inflatedView, "inflatedView");
        return new UnitViewHolder(inflatedView);
    }

    public static final class UnitViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public UnitViewHolder(View view) {
            super(view);
            g_2.e(view, "v");
            this.view = view;
        }
    }
}
