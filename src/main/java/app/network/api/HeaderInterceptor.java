package app.network.api;

import java.io.IOException;

import l.c0;
import l.g0;
import l.n0.h.f_2;
import l.w;

/**
 * Adds the same three headers to every request. accessToken is sent verbatim, so it must carry its
 * type prefix.
 */
public final class HeaderInterceptor implements w {
    public final String accessToken;

    public HeaderInterceptor(String token) {
        this.accessToken = token;
    }

    @Override
    public g0 a(w.a chain) throws IOException {
        f_2 realChain = (f_2) chain;
        c0 original = realChain.e;

        c0.a builder = new c0.a(original);
        builder.c.a("Authorization", accessToken);
        builder.c.a("Content-Type", "application/json");
        builder.c.a("Accept", "application/json");
        return realChain.b(builder.a(), realChain.b, realChain.c);
    }
}
