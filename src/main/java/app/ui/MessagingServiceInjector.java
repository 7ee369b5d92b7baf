package app.ui;

import com.obletix.smartlab_mobile3.SmartlabFirebaseMessagingService;

/**
 * Implemented by components that act on the messaging service passed to inject.
 */
public interface MessagingServiceInjector {
    void injectMessagingService(SmartlabFirebaseMessagingService smartlabFirebaseMessagingService);
}
