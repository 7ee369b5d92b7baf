/*
 * Injection entry point the fragment component is cast to when an operation fragment attaches.
 */
package app.notification;

public interface OperationFragmentInjector {
  void injectOperationFragment(OperationFragment fragment);
}
