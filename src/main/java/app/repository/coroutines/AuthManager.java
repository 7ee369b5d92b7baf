/*
 * Checks whether stored credentials exist and builds the request that registers a push token for a
 * user.
 */
package app.repository.coroutines;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.domain.GcmInfo;

import java.util.Objects;

import app.service.request.AuthService;
import app.util.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class AuthManager {

    public final AuthService authService;

    public AuthManager(AuthService authService) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        this.authService = authService;
    }

    /**
     * Reports logged in only when both the stored access token and the username are non-empty. If
     * either is empty, all stored preferences are wiped before returning false, so a half-filled
     * login state does not linger.
     */
    public final boolean isLoggedIn() {
        AppPreferences appPrefs = SmartlabApplication.Companion.getAppPreferences();

        String accessToken = appPrefs.getAccessToken();
        String username = appPrefs.getUsername();
        if (Intrinsics.areEqual(accessToken, "") || Intrinsics.areEqual(username, "")) {
            appPrefs.clearAll();
            return false;
        }

        return true;
    }

    /**
     * Returns an unstarted Retrofit call, which the caller must enqueue or execute. The service
     * created from the given access token sends the new token, fixed platform and client labels,
     * and the previous token under the username. The authService field is only checked for null;
     * the request itself is built through ApiFactory.
     */
    public final retrofit2.Call<Void> registerGcmToken(String accessToken, String username,
                                            String gcmToken, String oldToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(gcmToken, "gcmToken");
        Intrinsics.checkNotNullParameter(oldToken, "oldToken");

        AuthService service = authService;
        Objects.requireNonNull(service);
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(username, "userId");
        Intrinsics.checkNotNullParameter(gcmToken, "gcmID");
        Intrinsics.checkNotNullParameter(oldToken, "oldToken");

        return app.service.api.ApiFactory.create(accessToken).registerPushToken(username, new GcmInfo(gcmToken, "android", "lab_userClient", oldToken));
    }
}
