/*
 * Adds an Authorization header carrying the stored access token to each outgoing OkHttp request,
 * then passes the rebuilt request down the chain.
 */
package app.service.request;

import com.obletix.smartlab_mobile3.SmartlabApplication;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {

    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);

        Request.Builder builder = request.newBuilder();

        // The token is read on every request, so a token saved later applies to the next call; it
        // is sent as is, with no scheme prefix.
        String token = SmartlabApplication.Companion.getAppPreferences().getAccessToken();
        builder.addHeader("Authorization", token);

        return chain.proceed(builder.build());
    }
}
