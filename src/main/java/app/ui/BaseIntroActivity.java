/*
 * Hilt base for IntroActivity, with the same flow as BaseActivity. generatedComponent lazily
 * creates one ActivityComponentManager per activity under componentLock and returns its component.
 * onCreate injects once, through the IntroActivityInjector interface, before super.onCreate. The
 * default view model factory comes from Hilt's activity factory for this activity.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obletix.smartlab_mobile3.IntroActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseIntroActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public BaseIntroActivity() {
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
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
            // Assumes the subclass is IntroActivity and the component implements
            // IntroActivityInjector; a mismatch throws ClassCastException. The flag set just
            // before keeps it to one injection per instance.
            injected = true;
            ((IntroActivityInjector) this.generatedComponent()).injectIntro((IntroActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    }
}
