/*
 * Two-way data binding between the login fields and the username and password LiveData of
 * LoginViewModel. A long bitmask in dirtyFlags records what must be refreshed: 1 means username
 * changed, 2 password changed, 4 view model replaced, 8 full rebind. LiveData observers,
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings then copies
 * LiveData text into the fields, while the two InverseBindingListeners push typed text back into
 * the LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.model.LoginViewModel;

import androidx.lifecycle.MutableLiveData;

public class LoginActivityBindingImpl extends LoginActivityBinding {
    /**
     * Maps layout ids of views without binding expressions to their slots in the bindings array;
     * slots 0 to 2 hold the root and the two bound fields.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Writes the password field's text into viewModel.password; with no view model or no LiveData
     * the typed text is dropped. Once the LiveData is observed, that write sets bit 2 through
     * onFieldChange.
     */
    public androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = passwordInput.getText().toString();
            LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            if (viewModel != null ? true : false) {
                MutableLiveData<String> password = viewModel.password;
                if (password != null ? true : false) {
                    password.setValue(text);
                }
            }
        }
    };

    /**
     * Same as passwordWatcher, for the username field and viewModel.username.
     */
    public androidx.databinding.InverseBindingListener usernameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = usernameInput.getText().toString();
            LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            if (viewModel != null ? true : false) {
                MutableLiveData<String> username = viewModel.username;
                if (username != null ? true : false) {
                    username.setValue(text);
                }
            }
        }
    };
    /**
     * Pending-update bits; the constructor replaces this initial all-ones value with 8 before the
     * first rebind.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        sViewsWithIds.put(R.id.wrap_input, 4);
        sViewsWithIds.put(R.id.btnSignin, 5);
    }

    public LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the password field and slot 1 the username field, matching the base
        // constructor's parameter order; 2 is the number of observed LiveData slots.
        super(bindingComponent, view, 2, (Button) bindings[5], (EditText) bindings[2], (EditText) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[4]);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 8 alone still passes the 15 mask in executeBindings, so the first bind reads both
            // fields and installs the watchers.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    private static Object[] mapBindings(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        SparseIntArray sparseIntArray = sViewsWithIds;
        Object[] bindings = new Object[6];
        bindings = mapBindings(bindingComponent, view, 6, null, sparseIntArray);
        return bindings;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // The flags are read and cleared under the lock, so bits set by observers while binding
        // runs start another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String usernameText;
        String passwordText;
        // 13 covers bits 1, 4 and 8 (username work), 14 covers bits 2, 4 and 8 (password work),
        // and 15 covers any of them. Example: a password change gives dirty 2, so only the
        // password is read and set, the watchers are not reinstalled, and the username field is
        // left alone.
        if ((dirty & 15) != 0) {
            if ((dirty & 13) != 0) {
                LiveData username = viewModel != null ? viewModel.username : null;
                // Observing the field as slot 0 routes its changes to onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, username);
                usernameText = username != null ? (String) username.getValue() : null;
            } else {
                usernameText = null;
            }
            if ((dirty & 14) != 0) {
                LiveData password = viewModel != null ? viewModel.password : null;
                updateLiveDataRegistration(1, password);
                passwordText = password != null ? (String) password.getValue() : null;
            } else {
                passwordText = null;
            }
        } else {
            passwordText = null;
            usernameText = null;
        }
        if ((dirty & 14) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, passwordText);
        }
        // Watchers are attached only on a full rebind, not when just a value or the view model
        // changes.
        if ((dirty & 8) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(usernameInput, null, null, null, this.usernameWatcher);
        }
        if ((dirty & 13) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, usernameText);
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
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        } else if (localFieldId != 1) {
            return false;
        } else {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the viewModel variable, the id notifyPropertyChanged uses in setViewModel.
        if (variableId == 1) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
