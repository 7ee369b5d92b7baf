/*
 * Completion listener for a push-token request started from LoginActivity.LoginHandler. On success
 * it stores the token in the application class's static gcmToken field and asks the
 * LoginViewModel's login repository to register it for the saved user; GcmTokenCallback handles
 * the reply. On failure it returns without storing or sending anything.
 */
package app.ui;

import app.auth.GcmTokenCallback;

import com.obletix.smartlab_mobile3.LoginActivity;
import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.model.LoginViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class FirebaseTokenListener implements OnCompleteListener<String> {

    public final LoginActivity.LoginHandler owner;

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            String tag = LoginActivity.TAG;
            task.getException();
            return;
        }
        SmartlabApplication.Companion companion = SmartlabApplication.Companion;
        Object result = task.getResult();
        // A null result throws NullPointerException before the static token is overwritten.
        Objects.requireNonNull(result);
        SmartlabApplication.gcmToken = (String) result;
        String tag = LoginActivity.TAG;
        LoginViewModel model = this.owner.activity.getViewModel();
        // The access token and username are read from the application preferences at completion
        // time, not when the request was started.
        String accessToken = companion.getAppPreferences().getAccessToken();
        String username = companion.getAppPreferences().getUsername();
        String gcmToken = SmartlabApplication.gcmToken;
        // Registers the new push token for the logged-in user
        model.loginRepository.registerGcmToken(accessToken, username, gcmToken, "").enqueue(new GcmTokenCallback(model, gcmToken));
    }

    public FirebaseTokenListener(LoginActivity.LoginHandler owner) {
        this.owner = owner;
    }
}
