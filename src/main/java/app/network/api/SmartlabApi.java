package app.network.api;

import android.util.Base64;

import com.obletix.smartlab_mobile3.api.ApiResult;
import com.obletix.smartlab_mobile3.domain.AuthToken;
import com.obletix.smartlab_mobile3.domain.GcmInfo;
import com.obletix.smartlab_mobile3.domain.NotificationResult;
import com.obletix.smartlab_mobile3.domain.StorageChamber;
import com.obletix.smartlab_mobile3.domain.UnitListItem;

import h.c.c.j_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import k.l.d;

import l.c0;
import l.g0;
import l.w;
import l.z;

import n.b0;
import n.h0.e_2;
import n.h0.f_2;
import n.h0.o;
import n.h0.p;
import n.h0.s;
import n.h0.t;

public interface SmartlabApi {
    Companion FACTORY = Companion.INSTANCE;

    /**
     * oauth2の認証を行う
     */
    @e_2
    @o("oauth/token")
    Object login(
            @n.h0.c("username") String username,
            @n.h0.c("password") String password,
            @n.h0.c("grant_type") String grantType,
            d<? super AuthToken> d
    );

    /**
     * トークンをリフレッシュする
     */
    @e_2
    @o("oauth/token")
    Object refreshToken(
            @n.h0.c("refresh_token") String refreshToken,
            @n.h0.c("grant_type") String grantType,
            d<? super AuthToken> d
    );

    /**
     * This uses the same path and fields as refreshToken, but it returns n.d and takes no d. That
     * lets AuthRefreshInterceptor call it and read the result with b().
     */
    @e_2
    @o("oauth/token")
    n.d<AuthToken> refreshTokenCall(
            @n.h0.c("refresh_token") String refreshToken,
            @n.h0.c("grant_type") String grantType
    );

    @f_2("/lab-machines/{serialNo}/storage")
    Object getStorageChambers(@s("serialNo") String serialNo, d<? super List<StorageChamber>> d);

    // notification

    @o("v2/users/{userId}/push-tokens/register")
    n.d<Void> registerPushToken(@s("userId") String userId, @n.h0.a GcmInfo gcmInfo);

    @p("v2/users/{userId}/push-tokens/deregister")
    n.d<Void> deregisterPushToken(@s("userId") String userId, @n.h0.a GcmInfo gcmInfo);


    @f_2("v2/users/{userId}/received-lab-machine-notifications")
    Object getReceivedNotifications(@s("userId") String userId,
                                    @t("serialNo") String serialNo,
                                    @t("size") int count,
                                    @t("sort") String sort,
                                    d<? super ApiResult<NotificationResult>> d);

    @f_2("v2/users/{userId}/received-lab-machine-notifications/{notificationId}")
    Object getNotification(@s("userId") String userId,
                           @s("notificationId") String notificationId,
                           d<? super NotificationResult> d
    );

    @f_2("v2/users/{userId}/received-lab-machine-notifications/count")
    Object getNotificationCount(@s("userId") String userId,
                                @t("serialNo") String serialNo,
                                d<? super HashMap<String, Integer>> d);

    /**
     * Same path as getNotificationCount. Only the extra confirmed query parameter differs.
     */
    @f_2("v2/users/{userId}/received-lab-machine-notifications/count")
    Object getConfirmedNotificationCount(@s("userId") String userId,
                                         @t("serialNo") String serialNo,
                                         @t("confirmed") String confirmed,
                                         d<? super HashMap<String, Integer>> d);

    @f_2("v2/users/{userId}/registered-lab-machines")
    Object getRegisteredLabMachines(
            @s("userId") String userId,
            @t("size") int size,
            d<? super ApiResult<UnitListItem>> d);

    /**
     * APIのファクトリクラス
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * Built once when Companion loads. NO_WRAP keeps the Base64 text on one line, because a
         * line break is not allowed in a header value.
         */
        public static final String AUTH_HEADER = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        /**
         * The token goes straight into the Authorization header, so it must already include its
         * type prefix.
         */
        public SmartlabApi createWithToken(String accessToken) {
            return buildService("https://api.service.example/", accessToken);
        }

        /**
         * The access token is fixed for each built service. Only AuthRefreshInterceptor reacts to
         * a 401.
         */
        public SmartlabApi buildService(String url, String accessToken) {
            w interceptor = new HeaderInterceptor(accessToken);

            z.b clientBuilder = new z.b();
            clientBuilder.q_2 = new AuthRefreshInterceptor();
            clientBuilder.a(interceptor);

            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.a(url);
            retrofitBuilder.b = new z(clientBuilder);
            retrofitBuilder.d.add(new n.g0.a.a(new j_2()));
            return retrofitBuilder.b().b(SmartlabApi.class);
        }

        /**
         * This client has no AuthRefreshInterceptor, so a 401 from the refresh call cannot start
         * another refresh. The fixed AUTH_HEADER takes the place of a user token.
         */
        public SmartlabApi createBasicAuthService() {
            w interceptor = new w() {
                @Override
                public g0 a(w.a chain) throws IOException {
                    l.n0.h.f_2 realChain = (l.n0.h.f_2) chain;
                    c0 original = realChain.e;
                    c0.a builder = new c0.a(original);
                    builder.c.a("Authorization", AUTH_HEADER);
                    // Passes the rebuilt request on, with realChain.b and realChain.c unchanged.
                    return realChain.b(builder.a(), realChain.b, realChain.c);
                }
            };

            z.b clientBuilder = new z.b();
            clientBuilder.a(interceptor);

            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.a("https://api.service.example/");
            retrofitBuilder.b = new z(clientBuilder);
            retrofitBuilder.d.add(new n.g0.a.a(new j_2()));
            return retrofitBuilder.b().b(SmartlabApi.class);
        }
    }

}
