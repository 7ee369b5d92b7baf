/*
 * Recovers from HTTP 401 responses by exchanging the stored refresh token for a new token pair,
 * saving that pair to the app preferences, and retrying the failed request with the new
 * Authorization header. OkHttp calls authenticate after an authentication challenge, and returning
 * null hands the 401 back to the caller.
 */
package app.network.api;

import app.util.AppPreferences;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.domain.AuthToken;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Authenticator;
import okhttp3.Route;

import retrofit2.Response;

public final class AuthRefreshInterceptor implements Authenticator {
    public final String TAG = AuthRefreshInterceptor.class.getSimpleName();

    @Override
    public Request authenticate(Route route, okhttp3.Response response) throws IOException {


        if (response.code() == 401) {
            // The refresh goes through the Basic-auth client, which has no authenticator, so a 401
            // from the token endpoint cannot re-enter this method.
            SmartlabApi api = SmartlabApi.FACTORY.createBasicAuthService();
            String refreshToken = SmartlabApplication.Companion.getAppPreferences().prefs.getString("refresh_token", "");
            Response<AuthToken> responseToken = api.refreshTokenCall(refreshToken, "refresh_token").execute();
            if (responseToken.raw().code() == 200) {
                AuthToken authToken = responseToken.body();
                String accessToken = authToken.getTokenType() + " " + authToken.getAccessToken();

                AppPreferences prefs = SmartlabApplication.Companion.getAppPreferences();
                prefs.setAccessToken(accessToken);
                prefs.setRefreshToken(authToken.getRefreshToken());
                prefs.saveExpiry(authToken.getExpiresIn());

                Request request = response.request();
                Request.Builder builder = request.newBuilder();
                // header() replaces the Authorization value already on the request instead of
                // adding a second one.
                builder.header("Authorization", accessToken);
                return builder.build();
            }
        }
        return null;
    }
}
