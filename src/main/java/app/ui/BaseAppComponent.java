/*
 * Combines the application injection hook with Hilt entry points for the retained-activity and
 * service component builders, and declares no members of its own.
 */
package app.ui;

public abstract class BaseAppComponent implements ApplicationInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
