/*
 * Handles the reply to a logout request: once any HTTP response arrives, all stored preferences
 * are cleared through clearAll. A transport failure reaches onFailure instead, which leaves the
 * stored values in place.
 */
package app.auth;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

import app.util.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Callback;

public final class LogoutCallback implements Callback<Void> {

    @Override
    public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        boolean successful = response.isSuccessful();
        if (!successful) {
            String tag = UnitListViewModel.TAG;
        }

        // Clearing runs whatever the status code, so a rejected logout still wipes the local
        // credentials.
        AppPreferences appPrefs = SmartlabApplication.Companion.getAppPreferences();
        appPrefs.clearAll();
    }

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

    }

}
