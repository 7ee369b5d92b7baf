package app.notification;

/**
 * Implemented by the generated component to inject a notification fragment.
 */
public interface FragmentInjector {
  void injectNotificationFragment(NotificationFragment fragment);
}
