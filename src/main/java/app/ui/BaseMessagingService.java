/*
 * Firebase messaging service base tied to Hilt. generatedComponent creates one
 * ServiceComponentManager per service under componentLock and returns its component. onCreate
 * injects once, before super.onCreate, and the shown service component sets the service's
 * authService to the shared AuthManager.
 */
package app.ui;

import com.obletix.smartlab_mobile3.SmartlabFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseMessagingService() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one per instance. The cast assumes the concrete service
        // class and a component implementing MessagingServiceInjector.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) this.generatedComponent()).injectMessagingService((SmartlabFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
