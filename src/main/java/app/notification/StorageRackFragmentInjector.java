/*
 * Injection entry point the fragment component is cast to when a storage rack fragment attaches.
 */
package app.notification;

public interface StorageRackFragmentInjector {
  void injectStorageRackFragment(StorageRackFragment fragment);
}
