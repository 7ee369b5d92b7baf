package app.repository.coroutines;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.domain.GcmInfo;

import java.util.Objects;

import app.service.request.AuthService;
import app.util.AppPreferences;
import k.n.b.g_2;

public final class AuthManager {

    public final AuthService authService;

    public AuthManager(AuthService authService) {
        g_2.e(authService, "authService");
        this.authService = authService;
    }

    /**
     * An empty access token or an empty username counts as logged out. All preferences are then
     * wiped, so partial login data does not linger.
     */
    public final boolean isLoggedIn() {
        AppPreferences appPrefs = SmartlabApplication.Companion.getPreferences();

        String accessToken = appPrefs.getAccessToken();
        String username = appPrefs.getUsername();
        // Only the exact empty string triggers this branch. Any other value counts as logged in.
        if (g_2.a(accessToken, "") || g_2.a(username, "")) {
            appPrefs.clearAll();
            return false;
        }

        return true;
    }

    public final n.d<Void> registerGcmToken(String accessToken, String username,
                                            String gcmToken, String oldToken) {
        g_2.e(accessToken, "accessToken");
        g_2.e(username, "username");
        g_2.e(gcmToken, "gcmToken");
        g_2.e(oldToken, "oldToken");

        AuthService service = authService;
        Objects.requireNonNull(service);
        g_2.e(accessToken, "accessToken");
        g_2.e(username, "userId");
        g_2.e(gcmToken, "gcmID");
        g_2.e(oldToken, "oldToken");

        // The access token authenticates the API client rather than going inside GcmInfo. The old
        // token is sent so the server can match the earlier registration.
        return app.network.ApiFactory.Companion.createAuthApi(accessToken).registerGcm(username, new GcmInfo(gcmToken, null, null, oldToken, 6, null));
    }
}
