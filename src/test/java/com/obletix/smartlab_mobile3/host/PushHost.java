package com.obletix.smartlab_mobile3.host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part in handing over a push token, which Google Play services do on a phone: the
 * app asks for the token and a test hands one over (or reports that there is none).
 */
@Implements(FirebaseMessaging.class)
public class PushHost {

    private static TaskCompletionSource<String> pending;

    @Implementation
    protected Task<String> getToken() {
        // Each call replaces the task; only the latest request can be handed a token.
        pending = new TaskCompletionSource<>();
        return pending.getTask();
    }

    /** True once the app has asked for the push token. */
    public static boolean asked() {
        return pending != null;
    }

    public static void handOver(String token) {
        // Throws before the app has asked, or on a second hand-over for one request.
        pending.setResult(token);
    }

    public static void reset() {
        pending = null;
    }
}
