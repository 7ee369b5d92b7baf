/*
 * Retrofit callback for a push-token registration request that records the token only once the
 * server accepts it. The token is captured at construction. A 2xx response writes it to the app
 * preferences under registered_gcm_token through apply(), which saves in the background. A
 * non-success response or a transport failure leaves the stored value as it was.
 */
package app.ui;

import com.obletix.smartlab_mobile3.SmartlabApplication;

import app.util.AppPreferences;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class GcmTokenCallback implements Callback<Void> {

    public final String token;
    public GcmTokenCallback(String token) {
        this.token = token;
    }


    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            AppPreferences appPreferences = SmartlabApplication.Companion.getAppPreferences();
            String gcmToken = token;
            Objects.requireNonNull(appPreferences);
            Intrinsics.checkNotNullParameter(gcmToken, "value");
            appPreferences.prefs.edit().putString("registered_gcm_token", gcmToken).apply();
        }
    }

    /**
     * Nothing is stored or retried here, so the previously registered token stays in place.
     */
    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
    }
}
