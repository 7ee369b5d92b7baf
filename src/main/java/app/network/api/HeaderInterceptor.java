/*
 * Adds an Authorization value fixed at construction, plus JSON Content-Type and Accept headers, to
 * every request before passing it down the chain; addHeader appends, so any existing values of
 * these headers stay.
 */
package app.network.api;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class HeaderInterceptor implements Interceptor {
    public final String accessToken;

    public HeaderInterceptor(String token) {
        this.accessToken = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        builder.addHeader("Authorization", accessToken);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");
        return chain.proceed(builder.build());
    }
}
