/*
 * Service-scoped Hilt component type carrying the messaging service's injector.
 */
package app.ui;

public abstract class BaseServiceComponent implements MessagingServiceInjector, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ServiceComponent {
}
