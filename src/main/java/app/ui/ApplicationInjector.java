/*
 * Declares the hook through which the application object receives its injected dependencies.
 */
package app.ui;

import com.obletix.smartlab_mobile3.SmartlabApplication;

public interface ApplicationInjector {
    void injectApplication(SmartlabApplication application);
}
