package app.ui;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseAppComponent implements ApplicationInjector, i.a.a.c.c.b.b_2, i.a.a.c.c.f_2.a, i.a.b.a {
}
