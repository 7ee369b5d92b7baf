package app.network.api;

import app.util.AppPreferences;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.domain.AuthToken;

import java.io.IOException;

import l.c0;
import l.f_2;
import l.g0;
import l.j0;

import n.a0;

public final class AuthRefreshInterceptor implements f_2 {
    public final String TAG = AuthRefreshInterceptor.class.getSimpleName();

    @Override
    public c0 a(j0 route, g0 response) throws IOException {


        // Only a 401 starts a refresh. Any other status, or a refresh reply other than 200, ends
        // in null.
        if (response.g == 401) {
            SmartlabApi api = SmartlabApi.FACTORY.createBasicAuthService();
            String refreshToken = SmartlabApplication.Companion.getPrefs().preferences.getString("refresh_token", "");
            a0<AuthToken> responseToken = api.refreshTokenCall(refreshToken, "refresh_token").b();
            if (responseToken.a.g == 200) {
                AuthToken authToken = responseToken.b;
                // The token type and token are joined by one space, e.g. "Bearer" and "abc" give
                // "Bearer abc". HeaderInterceptor sends this value unchanged.
                String accessToken = authToken.getTokenType() + " " + authToken.getAccessToken();

                // The tokens are stored before the retried request is built, so services built
                // afterwards read the new tokens.
                AppPreferences prefs = SmartlabApplication.Companion.getPrefs();
                prefs.setAccessToken(accessToken);
                prefs.setRefreshToken(authToken.getRefreshToken());
                prefs.setExpiresIn(authToken.getExpiresIn());

                c0 request = response.e;
                c0.a builder = new c0.a(request);
                builder.b("Authorization", accessToken);
                return builder.a();
            }
        }
        return null;
    }
}
