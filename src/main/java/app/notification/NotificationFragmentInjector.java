/*
 * Injection entry point the fragment component is cast to when a notification fragment attaches.
 */
package app.notification;

public interface NotificationFragmentInjector {
  void injectNotificationFragment(NotificationFragment fragment);
}
