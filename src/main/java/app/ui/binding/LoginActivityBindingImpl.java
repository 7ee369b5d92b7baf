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

import g.o.p;

public class LoginActivityBindingImpl extends LoginActivityBinding {
    public static final SparseIntArray sViewsWithIds;
    public g.j.f_2 usernameWatcher = new g.j.f_2() {
        @Override
        public void a() {
            String text = usernameInput.getText().toString();
            LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            if (viewModel != null ? true : false) {
                p<String> password = viewModel.password;
                if (password != null ? true : false) {
                    password.i(text);
                }
            }
        }
    };

    public g.j.f_2 passwordWatcher = new g.j.f_2() {
        @Override
        public void a() {
            String text = passwordInput.getText().toString();
            LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            if (viewModel != null ? true : false) {
                p<String> username = viewModel.username;
                if (username != null ? true : false) {
                    username.i(text);
                }
            }
        }
    };
    /**
     * Dirty bits are 1 for observed slot 0, 2 for slot 1, 4 for a new view model and 8 for the
     * first bind. The starting value of -1 has every bit set.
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

    public LoginActivityBindingImpl(g.j.d bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    private LoginActivityBindingImpl(g.j.d bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (Button) bindings[5], (EditText) bindings[2], (EditText) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[4]);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 8 alone still passes the 15 mask in b, so the first bind reads both fields and
            // installs the watchers.
            this.dirtyFlags = 8;
        }
        j();
    }

    private static Object[] mapBindings(g.j.d bindingComponent, View view) {
        SparseIntArray sparseIntArray = sViewsWithIds;
        // Six slots hold the root at 0, the two inputs at 1 and 2, and the three id-mapped views
        // at 3 to 5.
        Object[] bindings = new Object[6];
        ViewDataBinding.f(bindingComponent, view, bindings, sparseIntArray, true);
        return bindings;
    }

    @Override
    public void b() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String usernameText;
        String passwordText;
        if ((dirty & 15) != 0) {
            // 13 is 1|4|8, so this field is re-read on its own change, a new view model or the
            // first bind.
            if ((dirty & 13) != 0) {
                LiveData username = viewModel != null ? viewModel.username : null;
                // Observing the field as slot 0 routes its changes to g with localFieldId 0.
                k(0, username);
                usernameText = username != null ? (String) username.d() : null;
            } else {
                usernameText = null;
            }
            // 14 is 2|4|8, which matches the slot-1 field.
            if ((dirty & 14) != 0) {
                LiveData password = viewModel != null ? viewModel.password : null;
                k(1, password);
                passwordText = password != null ? (String) password.d() : null;
            } else {
                passwordText = null;
            }
        } else {
            passwordText = null;
            usernameText = null;
        }
        if ((dirty & 14) != 0) {
            g.g.b.e_2.L(this.usernameInput, passwordText);
        }
        // Text watchers are attached only on the first bind, so they are not stacked on later
        // rebinds.
        if ((dirty & 8) != 0) {
            g.g.b.e_2.M(this.usernameInput, null, null, null, this.usernameWatcher);
            g.g.b.e_2.M(passwordInput, null, null, null, this.passwordWatcher);
        }
        if ((dirty & 13) != 0) {
            g.g.b.e_2.L(this.passwordInput, usernameText);
        }
    }

    @Override
    public boolean d() {
        // A rebind is pending while any dirty bit remains set.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean g(int localFieldId, Object field, int fieldId) {
        if (localFieldId == 0) {
            p liveData = (p) field;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        } else if (localFieldId != 1) {
            return false;
        } else {
            p liveData = (p) field;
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
        a(1);
        j();
    }
}
