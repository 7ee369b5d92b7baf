/*
 * Fragment-scoped Hilt component type joining the notification, operation and storage rack
 * fragment injectors with Hilt's view-model factory entry point.
 */
package app.ui;

import app.notification.NotificationFragmentInjector;
import app.notification.OperationFragmentInjector;
import app.notification.StorageRackFragmentInjector;

public abstract class BaseFragmentComponent implements NotificationFragmentInjector, OperationFragmentInjector, StorageRackFragmentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
