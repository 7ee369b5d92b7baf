/*
 * Hilt base for NotificationFragment: each onAttach overload runs injectIfNeeded, which wraps the
 * host context once and, on the first pass, casts the lazily built fragment component to
 * NotificationFragmentInjector to inject the subclass. getContext and the layout inflater both
 * hand out that FragmentContextWrapper, and ViewModels default to Hilt's fragment factory.
 */
package app.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltNotificationFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {

  public ContextWrapper hiltContext;
  /**
   * Created once by generatedComponent with double-checked locking on lock; volatile makes the
   * unsynchronized null check see a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    // same effect as the superclass implementation: marks the lifecycle call as made
    super.onAttach(activity);
    // A second attach is allowed only to the same Activity that hiltContext already wraps; any
    // other Activity fails the state check.
    dagger.hilt.internal.Preconditions.checkState(
        hiltContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle inState) {
    LayoutInflater inflater = super.onGetLayoutInflater(inState);
    // Inflating through the wrapper lets views created for this fragment reach its component.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until the first attach, because only injectIfNeeded assigns hiltContext.
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
  }

  public final void injectIfNeeded() {
    if (hiltContext == null) {
      hiltContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      if (!injected) {
        // The flag is set before the injector call, so injection runs at most once per instance.
        injected = true;
        ((NotificationFragmentInjector) generatedComponent()).injectNotificationFragment((NotificationFragment) this);
      }
    }
  }
}
