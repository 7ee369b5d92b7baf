/*
 * Declares the Retrofit endpoints for tokens, lab machines, storage and notifications, along with
 * the factory that builds clients for them. Methods whose last parameter is a Continuation are
 * suspend calls whose result arrives through it, and the others return a Call that the caller
 * runs. There are two client kinds: createBasicAuthService sends a Basic client-credential header
 * for the token endpoint, while buildService sends the user's access token and, on a 401,
 * refreshes it through AuthRefreshInterceptor, which itself uses the Basic client.
 */
package app.network.api;

import android.util.Base64;

import com.obletix.smartlab_mobile3.api.ApiResult;
import com.obletix.smartlab_mobile3.domain.AuthToken;
import com.obletix.smartlab_mobile3.domain.GcmInfo;
import com.obletix.smartlab_mobile3.domain.NotificationResult;
import com.obletix.smartlab_mobile3.domain.StorageChamber;
import com.obletix.smartlab_mobile3.domain.UnitListItem;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SmartlabApi {
    /**
     * Shared factory instance, so callers write SmartlabApi.FACTORY.createWithToken(...).
     */
    Companion FACTORY = Companion.INSTANCE;

    /**
     * oauth2の認証を行う
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Object login(
            @retrofit2.http.Field("username") String username,
            @retrofit2.http.Field("password") String password,
            @retrofit2.http.Field("grant_type") String grantType,
            Continuation<? super AuthToken> d
    );

    /**
     * トークンをリフレッシュする
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Object refreshToken(
            @retrofit2.http.Field("refresh_token") String refreshToken,
            @retrofit2.http.Field("grant_type") String grantType,
            Continuation<? super AuthToken> d
    );

    /**
     * This uses the same path and fields as refreshToken, but it returns Call and takes no Continuation. That
     * lets AuthRefreshInterceptor call it and read the result with execute().
     */
    @FormUrlEncoded
    @POST("oauth/token")
    retrofit2.Call<AuthToken> refreshTokenCall(
            @retrofit2.http.Field("refresh_token") String refreshToken,
            @retrofit2.http.Field("grant_type") String grantType
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * segment in the base URL; the other endpoints are relative to the base URL.
     */
    @GET("/lab-machines/{serialNo}/storage")
    Object getStorageChambers(@Path("serialNo") String serialNo, Continuation<? super List<StorageChamber>> d);

    // notification

    @POST("v2/users/{userId}/push-tokens/register")
    retrofit2.Call<Void> registerPushToken(@Path("userId") String userId, @retrofit2.http.Body GcmInfo gcmInfo);

    /**
     * Register uses POST and deregister uses PUT on sibling paths, and both send GcmInfo as a
     * Gson-serialized JSON body.
     */
    @PUT("v2/users/{userId}/push-tokens/deregister")
    retrofit2.Call<Void> deregisterPushToken(@Path("userId") String userId, @retrofit2.http.Body GcmInfo gcmInfo);


    /**
     * The count argument is sent as the size query parameter, and Retrofit leaves a null serialNo
     * or sort out of the URL.
     */
    @GET("v2/users/{userId}/received-lab-machine-notifications")
    Object getReceivedNotifications(@Path("userId") String userId,
                                    @Query("serialNo") String serialNo,
                                    @Query("size") int count,
                                    @Query("sort") String sort,
                                    Continuation<? super ApiResult<NotificationResult>> d);

    @GET("v2/users/{userId}/received-lab-machine-notifications/{notificationId}")
    Object getNotification(@Path("userId") String userId,
                           @Path("notificationId") String notificationId,
                           Continuation<? super NotificationResult> d
    );

    @GET("v2/users/{userId}/received-lab-machine-notifications/count")
    Object getNotificationCount(@Path("userId") String userId,
                                @Query("serialNo") String serialNo,
                                Continuation<? super HashMap<String, Integer>> d);

    /**
     * Same endpoint as getNotificationCount with an extra confirmed filter; passing null for
     * confirmed omits it and makes the two requests identical.
     */
    @GET("v2/users/{userId}/received-lab-machine-notifications/count")
    Object getConfirmedNotificationCount(@Path("userId") String userId,
                                         @Query("serialNo") String serialNo,
                                         @Query("confirmed") String confirmed,
                                         Continuation<? super HashMap<String, Integer>> d);

    @GET("v2/users/{userId}/registered-lab-machines")
    Object getRegisteredLabMachines(
            @Path("userId") String userId,
            @Query("size") int size,
            Continuation<? super ApiResult<UnitListItem>> d);

    /**
     * APIのファクトリクラス
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * HTTP Basic credentials: the client id and secret joined by a colon, Base64-encoded from
         * UTF-8 with NO_WRAP so that no line break ends up in the header value.
         */
        public static final String AUTH_HEADER = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        public SmartlabApi createWithToken(String accessToken) {
            // The base URL comes from a system property and falls back to the built-in default;
            // Retrofit requires it to end in a slash.
            return buildService(System.getProperty("smartlab.api.url", "https://api.service.example/"), accessToken);
        }

        /**
         * Each call builds a new OkHttpClient and Retrofit instance, and HeaderInterceptor
         * captures accessToken and sends it on every request from the returned service.
         */
        public SmartlabApi buildService(String url, String accessToken) {
            Interceptor interceptor = new HeaderInterceptor(accessToken);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // OkHttp consults this authenticator when a response is 401, and the follow-up request
            // it returns does not pass through the application interceptor again.
            clientBuilder.authenticator(new AuthRefreshInterceptor());
            clientBuilder.addInterceptor(interceptor);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(url);
            retrofitBuilder.client(clientBuilder.build());
            // Gson with default settings converts JSON bodies to and from the domain types.
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new Gson()));
            return retrofitBuilder.build().create(SmartlabApi.class);
        }

        public SmartlabApi createBasicAuthService() {
            // Adds only the Basic Authorization header; unlike buildService there is no
            // authenticator, so a 401 from the token endpoint goes back to the caller instead of
            // triggering another refresh.
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request original = chain.request();
                    Request.Builder builder = original.newBuilder();
                    builder.addHeader("Authorization", AUTH_HEADER);
                    // Passes the rebuilt request on down the same chain.
                    return chain.proceed(builder.build());
                }
            };

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(System.getProperty("smartlab.api.url", "https://api.service.example/"));
            retrofitBuilder.client(clientBuilder.build());
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new Gson()));
            return retrofitBuilder.build().create(SmartlabApi.class);
        }
    }

}
