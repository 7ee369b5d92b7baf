package app.service.request;

import com.obletix.smartlab_mobile3.SmartlabApplication;

import java.io.IOException;
import java.util.Objects;

import l.c0;
import l.g0;
import l.w;

/**
 * Adds an Authorization header carrying the stored access token to every request. The token is
 * sent as stored, with no scheme prefix.
 */
public final class AuthInterceptor implements w {

    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public g0 a(w.a chain) throws IOException {
        l.n0.h.f_2 realChain = (l.n0.h.f_2)chain;
        c0 request = realChain.e;
        Objects.requireNonNull(request);

        c0.a builder;
        builder = new c0.a(request);

        String token = SmartlabApplication.Companion.getPreferences().getAccessToken();
        builder.c.a("Authorization", token);

        // The request is rebuilt with the added header and then passed on through the same chain.
        return realChain.b(builder.a(), realChain.b, realChain.c);
    }
}
