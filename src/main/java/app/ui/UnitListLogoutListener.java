package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.obletix.smartlab_mobile3.LoginActivity;
import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.UnitListActivity;
import com.obletix.smartlab_mobile3.domain.GcmInfo;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

import app.auth.UnitListCallback;
import app.ui.network.client.ApiFactory;
import app.repository.coroutines.AuthManager;

import java.util.Objects;

import k.n.b.g_2;

public final class UnitListLogoutListener implements DialogInterface.OnClickListener {

    public final UnitListActivity activity;
    public UnitListLogoutListener(UnitListActivity activity) {
        this.activity = activity;
    }


    /**
     * Signs out, then always opens the login screen and finishes this activity, whichever branch
     * runs.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UnitListViewModel unitListViewModel = activity.getViewModel();
        Objects.requireNonNull(unitListViewModel);
        // With no registered token there is nothing to report to the server, so only local
        // preferences are cleared.
        if (g_2.a(SmartlabApplication.companion.getAppPreferences().getRegisteredGcmToken(), "")) {
            SmartlabApplication.companion.getAppPreferences().clearAll();
        } else {
            AuthManager loginRepository = unitListViewModel.loginRepository;
            String loginResponse = SmartlabApplication.companion.getAppPreferences().getAccessToken();
            String username = SmartlabApplication.companion.getAppPreferences().getUsername();
            String registered = SmartlabApplication.companion.getAppPreferences().getRegisteredGcmToken();
            Objects.requireNonNull(loginRepository);
            g_2.e(loginResponse, "accessToken");
            g_2.e(username, "username");
            g_2.e(registered, "gcmToken");
            Objects.requireNonNull(loginRepository.authService);
            g_2.e(loginResponse, "accessToken");
            g_2.e(username, "userId");
            g_2.e(registered, "gcmID");
            // The token is sent with its other fields left at defaults. The request is not
            // awaited, so the login screen opens before any reply arrives.
            ApiFactory.create(loginResponse).sendGcmInfo(username, new GcmInfo(registered, null, null, null, 14, null)).o(new UnitListCallback());
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
