/*
 * Base for DialogActivity that links each activity instance to Hilt. generatedComponent creates an
 * ActivityComponentManager once per activity and asks it for the component. onCreate injects
 * through that component before the framework's own onCreate runs. The default view model factory
 * is taken from Hilt, which draws on the same component.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes onCreate inject at most once per activity instance.
     */
    public boolean injected;

    public BaseActivity() {
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked with componentLock. The volatile field lets other threads see the manager
        // once it has been created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            // Assumes the subclass is a DialogActivity and the component implements
            // ActivityInjector, otherwise it throws ClassCastException. Injection runs before
            // super.onCreate, which can restore fragments, so fields are set first.
            injected = true;
            ((ActivityInjector) this.generatedComponent()).injectActivity((DialogActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    }
}
