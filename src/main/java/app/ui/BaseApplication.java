/*
 * Application base whose ApplicationComponentManager builds a single AppComponent from a module
 * wrapping this application, and then returns it to every generatedComponent caller, including the
 * activity and service bases.
 */
package app.ui;

import android.app.Application;

import com.obletix.smartlab_mobile3.SmartlabApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        // Builds the application-wide component on first request
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Casts this to the concrete application class and the component to ApplicationInjector,
     * either of which throws ClassCastException on a mismatch, and injects before super.onCreate.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.generatedComponent()).injectApplication((SmartlabApplication) this);
        super.onCreate();
    }
}
