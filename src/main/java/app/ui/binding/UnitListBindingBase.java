/*
 * Abstract data-binding holder for the unit list layout that exposes the refresh and sign-out
 * buttons, the unit recycler and the registered-units text, plus the bound UnitListViewModel. The
 * name icon, header layout, divider line and label views are accepted as arguments but not kept.
 * The implementation supplies setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.model.UnitListViewModel;

public abstract class UnitListBindingBase extends ViewDataBinding {
    public final Button refreshButton;
    public final Button signoutButton;
    public final RecyclerView unitRecycler;

    public UnitListViewModel viewModel;
    public final TextView registeredUnitsText;

    public UnitListBindingBase(Object obj, View view, int i, Button refreshButton, Button signoutButton, View nameIcon, LinearLayout listHeaderLayout, View lineView, RecyclerView unitRecycler, TextView registeredUnitsLabel, TextView registeredUnitsText) {
        super(obj, view, i);
        this.refreshButton = refreshButton;
        this.signoutButton = signoutButton;
        this.unitRecycler = unitRecycler;
        this.registeredUnitsText = registeredUnitsText;
    }

    public abstract void setViewModel(UnitListViewModel unitListViewModel);
}
