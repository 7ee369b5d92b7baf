/*
 * Abstract data-binding holder for the login layout that exposes the sign-in button and both text
 * fields and keeps the bound LoginViewModel; the implementation supplies setViewModel. The
 * constructor takes the password field before the username field, so argument order matters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obletix.smartlab_mobile3.model.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
    public final Button signinButton;
    public final EditText usernameInput;
    public final EditText passwordInput;

    public LoginViewModel viewModel;

    public LoginActivityBinding(Object obj, View view, int i, Button signinButton, EditText passwordInput, EditText usernameInput, ImageView imageView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.signinButton = signinButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);
}
