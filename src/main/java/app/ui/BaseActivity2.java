package app.ui;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseActivity2 implements ActivityInjector, IntroActivityInjector, i.a.a.c.b.a, i.a.a.c.c.e_2.a, i.a.b.a {
}
