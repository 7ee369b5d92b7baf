/*
 * Injection entry point. BaseActivity casts its activity component to this type and passes itself
 * as a DialogActivity.
 */
package app.ui;

public interface ActivityInjector {

    void injectActivity(DialogActivity activity);
}
