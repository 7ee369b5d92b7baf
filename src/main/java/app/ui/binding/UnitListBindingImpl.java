/*
 * One-way data binding that shows the view model's serial LiveData in the registered-units text
 * view. Dirty bits record the work: 1 means serial changed, 2 view model replaced, 4 full rebind.
 * setViewModel, invalidateAll and the LiveData observer set bits and request a rebind, and
 * executeBindings applies them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

public class UnitListBindingImpl extends UnitListBindingBase {
    /**
     * Slots for views without binding expressions; slots 0 and 1 are the root and the bound text
     * view. The view with id txtRegisteredUnits sits in slot 6 and reaches the base as the label
     * argument.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-update bits; the constructor replaces this initial all-ones value with 4 before the
     * first rebind.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icName, 2);
        sViewsWithIds.put(R.id.btnRefresh, 3);
        sViewsWithIds.put(R.id.btnSignout, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.txtRegisteredUnits, 6);
        sViewsWithIds.put(R.id.layoutListHeader, 7);
        sViewsWithIds.put(R.id.listViewUnit, 8);
    }

    public UnitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    private UnitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the number of observed LiveData slots; slot 1 becomes registeredUnitsText.
        super(bindingComponent, view, 1, (Button) bindings[3], (Button) bindings[4], (View) bindings[2], (LinearLayout) bindings[7], (View) bindings[5], (RecyclerView) bindings[8], (TextView) bindings[6], (TextView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.registeredUnitsText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone passes the 7 mask in executeBindings, so the first bind sets the text.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    private static Object[] mapBindings(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        SparseIntArray sparseIntArray = sViewsWithIds;
        Object[] bindings = new Object[9];
        bindings = mapBindings(bindingComponent, view, 9, null, sparseIntArray);
        return bindings;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Reading and clearing under the lock means a bit the observer sets during binding causes
        // another pass rather than being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnitListViewModel unitListViewModel = this.viewModel;
        // Any of the three bits re-reads serial. Example: dirty 2 (new model) gives 2 & 7 = 2, so
        // the new model's serial is observed and shown.
        long changed = dirty & 7;
        String serialText = null;
        if (changed != 0) {
            LiveData serial = unitListViewModel != null ? unitListViewModel.serial : null;
            // Observing serial as slot 0 makes its changes set bit 1 through onFieldChange.
            updateLiveDataRegistration(0, serial);
            // With no model or no serial LiveData, the text is set to null.
            if (serial != null) {
                serialText = (String) serial.getValue();
            }
        }
        if (changed != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registeredUnitsText, serialText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UnitListViewModel unitListViewModel) {
        this.viewModel = unitListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the viewModel variable, the id notifyPropertyChanged uses in setViewModel.
        if (variableId == 1) {
            setViewModel((UnitListViewModel) variable);
            return true;
        }
        return false;
    }
}
