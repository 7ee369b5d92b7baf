package app.ui;

import com.obletix.smartlab_mobile3.SmartlabApplication;

import app.util.AppPreferences;

import java.util.Objects;

import k.n.b.g_2;
import n.a0;
import n.d;
import n.f_2;

/**
 * Stores the token as registered only after the server call succeeds, so a failed send leaves the
 * stored token unchanged.
 */
public final class GcmTokenCallback implements f_2<Void> {

    public final String token;
    public GcmTokenCallback(String token) {
        this.token = token;
    }


    @Override
    public void b(d<Void> call, a0<Void> response) {
        g_2.e(call, "call");
        g_2.e(response, "response");
        if (response.a()) {
            AppPreferences appPreferences = SmartlabApplication.companion.getAppPreferences();
            String gcmToken = token;
            Objects.requireNonNull(appPreferences);
            g_2.e(gcmToken, "value");
            appPreferences.preferences.edit().putString("registered_gcm_token", gcmToken).apply();
        }
    }

    @Override
    public void a(d<Void> call, Throwable throwable) {
        // Failures are ignored and nothing is persisted.
        g_2.e(call, "call");
        g_2.e(throwable, "t");
    }
}
