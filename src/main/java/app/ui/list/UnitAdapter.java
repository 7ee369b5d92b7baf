/*
 * Feeds a RecyclerView with rows describing lab machines and reports taps to a one-argument
 * callback. The unit list starts null and is assigned from outside, and getItemCount reports 0
 * until then. Binding fills a 1-based row number, the serial number, a model line that prefers the
 * alias over the model id, an Admin or User label from the permission string, and an optional unit
 * line. Unlike the rack and chamber rows, the tap callback receives only the item, not its
 * position.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.UnitListItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UnitAdapter extends RecyclerView.Adapter {
    public final Function1<UnitListItem, kotlin.Unit> clickListener;
    /**
     * Null until set; null entries inside it are skipped in onBindViewHolder.
     */
    public List<UnitListItem> units;

    public UnitAdapter(Function1<? super UnitListItem, kotlin.Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<UnitListItem, kotlin.Unit>) clickListener;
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
        Intrinsics.checkNotNullParameter(unitViewHolder, "holder");
        List<UnitListItem> list = this.units;
        if (list != null) {
            UnitListItem unitListItem = list.get(i);
            if (unitListItem != null) {
                Function1<UnitListItem, kotlin.Unit> listener = this.clickListener;
                Intrinsics.checkNotNullParameter(unitListItem, "item");
                Intrinsics.checkNotNullParameter(listener, "listener");
                View findViewById = unitViewHolder.view.findViewById(R.id.txtNo);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.txtNo)");
                ((TextView) findViewById).setText(String.valueOf(i + 1));
                View findViewById2 = unitViewHolder.view.findViewById(R.id.txtSerial);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.txtSerial)");
                ((TextView) findViewById2).setText(unitListItem.getLabMachine().getSerialNo());
                // A null alias and an empty alias both fall back to the model id; any other alias,
                // even one of only spaces, is shown as it is.
                if (unitListItem.getLabMachine().getAlias() == null || unitListItem.getLabMachine().getAlias().length() == 0) {
                    View findViewById3 = unitViewHolder.view.findViewById(R.id.txtModel);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById<TextView>(R.id.txtModel)");
                    ((TextView) findViewById3).setText(unitListItem.getLabMachine().getModel().getModelId());
                } else {
                    View findViewById4 = unitViewHolder.view.findViewById(R.id.txtModel);
                    Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById<TextView>(R.id.txtModel)");
                    ((TextView) findViewById4).setText(unitListItem.getLabMachine().getAlias());
                }
                // Only the exact string labMachinePermission_admin gives Admin; any other value,
                // including null, gives User.
                String str = Intrinsics.areEqual(unitListItem.getPermission(), "labMachinePermission_admin") ? "Admin" : "User";
                View findViewById5 = unitViewHolder.view.findViewById(R.id.txtOwnership);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById<TextView>(R.id.txtOwnership)");
                ((TextView) findViewById5).setText(str);
                // The listener holds only the item, so a tap reports the item bound at that time
                // and no position.
                unitViewHolder.view.setOnClickListener(new UnitClickListener(listener, unitListItem));
                TextView txtUnit = (TextView) unitViewHolder.view.findViewById(R.id.txtUnit);
                // 8 is View.GONE, so a null unit removes the line; any other value is wrapped in
                // spaced parentheses, so a unit of 3 shows "( 3 )".
                if (unitListItem.getLabMachine().getUnit() == null) {
                    Intrinsics.checkNotNullExpressionValue(txtUnit, "txtUnit");
                    txtUnit.setVisibility(8);
                } else {
                    Intrinsics.checkNotNullExpressionValue(txtUnit, "txtUnit");
                    // Set back to visible because a recycled row may have been hidden earlier for
                    // an item without a unit.
                    txtUnit.setVisibility(0);
                    txtUnit.setText("( " + unitListItem.getLabMachine().getUnit() + " )");
                }
                View view = unitViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                view.setTag(unitListItem);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_unit, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
        return new UnitViewHolder(inflatedView);
    }

    public static final class UnitViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public UnitViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "v");
            this.view = view;
        }
    }
}
