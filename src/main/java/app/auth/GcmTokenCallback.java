package app.auth;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.model.LoginViewModel;

import java.util.Objects;

import app.util.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Callback;

/**
 * A callback to be invoked when the request to register the GCM token completes.
 */
public final class GcmTokenCallback implements Callback<Void> {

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
    public void onFailure(retrofit2.Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        viewModel.loginStatus.setValue(false);
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Login status follows the response's success flag, but the token below is stored whatever
        // that flag is.
        viewModel.loginStatus.setValue(response.isSuccessful());

        AppPreferences appPrefs = SmartlabApplication.Companion.getAppPreferences();

        String gcmToken = token;
        Objects.requireNonNull(appPrefs);
        Intrinsics.checkNotNullParameter(gcmToken, "value");
        // The token is saved under registered_gcm_token. apply() writes in the background and does
        // not report errors.
        appPrefs.prefs.edit().putString("registered_gcm_token", gcmToken).apply();
    }

}
