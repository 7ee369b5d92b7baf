package app.ui;

import app.notification.FragmentInjector;
import app.notification.OperationFragmentInjector;
import app.notification.StorageRackFragmentInjector;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseScreen implements FragmentInjector, OperationFragmentInjector, StorageRackFragmentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
