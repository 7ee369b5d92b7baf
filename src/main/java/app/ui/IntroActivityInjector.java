package app.ui;

import com.obletix.smartlab_mobile3.IntroActivity;

/**
 * Lets the intro base activity hand itself to its component for injection.
 */
public interface IntroActivityInjector {
    void injectIntro(IntroActivity activity);
}
