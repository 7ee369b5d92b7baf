package app.auth;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.model.LoginViewModel;

import java.util.Objects;

import app.util.AppPreferences;
import k.n.b.g_2;

import n.a0;
import n.f_2;

/**
 * A callback to be invoked when the request to register the GCM token completes.
 */
public final class GcmTokenCallback implements f_2<Void> {

    /**
     * Receives the result of the registration.
     */
    public final LoginViewModel viewModel;

    public final String token;

    /**
     * Initializes a new instance with {@link #viewModel}.
     * @param viewModel The view model that receives the result.
     * @param token The GCM token being registered.
     */
    public GcmTokenCallback(LoginViewModel viewModel, String token) {
        this.viewModel = viewModel;
        this.token = token;
    }

    /**
     * On a transport failure the login is reported as failed and the token is not stored.
     */
    @Override
    public void a(n.d<Void> call, Throwable t) {
        g_2.e(call, "call");
        g_2.e(t, "t");

        viewModel.loginStatus.i(false);
    }

    @Override
    public void b(n.d<Void> call, a0<Void> response) {
        g_2.e(call, "call");
        g_2.e(response, "response");

        // Login status follows the response's success flag, but the token below is stored whatever
        // that flag is.
        viewModel.loginStatus.i(response.a());

        AppPreferences appPrefs = SmartlabApplication.Companion.getPreferences();

        String gcmToken = token;
        Objects.requireNonNull(appPrefs);
        g_2.e(gcmToken, "value");
        // The token is saved under registered_gcm_token. apply() writes in the background and does
        // not report errors.
        appPrefs.preferences.edit().putString("registered_gcm_token", gcmToken).apply();
    }

}
