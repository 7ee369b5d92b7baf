/*
 * Handles the confirmed sign-out from the unit list: it may ask the server to drop this device's
 * push token, then returns to the login screen. Which path runs depends on whether a registered
 * push token is stored. In both cases navigation happens at once, without waiting for any network
 * result.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.obletix.smartlab_mobile3.LoginActivity;
import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.UnitListActivity;
import com.obletix.smartlab_mobile3.domain.GcmInfo;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

import app.auth.LogoutCallback;
import app.service.api.ApiFactory;
import app.repository.coroutines.AuthManager;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UnitListLogoutListener implements DialogInterface.OnClickListener {

    public final UnitListActivity activity;
    public UnitListLogoutListener(UnitListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UnitListViewModel unitListViewModel = activity.getViewModel();
        // A missing view model throws before any preference is touched or any navigation happens.
        Objects.requireNonNull(unitListViewModel);
        // With no registered token there is nothing to deregister, so all preferences are cleared
        // immediately; this is the only branch here that clears them.
        if (Intrinsics.areEqual(SmartlabApplication.Companion.getAppPreferences().getRegisteredGcmToken(), "")) {
            SmartlabApplication.Companion.getAppPreferences().clearAll();
        } else {
            AuthManager loginRepository = unitListViewModel.loginRepository;
            String accessToken = SmartlabApplication.Companion.getAppPreferences().getAccessToken();
            String username = SmartlabApplication.Companion.getAppPreferences().getUsername();
            String registered = SmartlabApplication.Companion.getAppPreferences().getRegisteredGcmToken();
            Objects.requireNonNull(loginRepository);
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(registered, "gcmToken");
            Objects.requireNonNull(loginRepository.authService);
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            Intrinsics.checkNotNullParameter(username, "userId");
            Intrinsics.checkNotNullParameter(registered, "gcmID");
            // Enqueued asynchronously, with the stored username as the user id and the registered
            // token as the push id; the outcome is handled by LogoutCallback.
            ApiFactory.create(accessToken).deregisterPushToken(username, new GcmInfo(registered, "android", "lab_userClient", "")).enqueue(new LogoutCallback());
        }
        // Runs after either branch; the activity finishes right after launching login, even while
        // a deregister request may still be in flight.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
