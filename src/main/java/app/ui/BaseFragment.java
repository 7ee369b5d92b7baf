package app.ui;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseFragment implements i.a.a.b.a, i.a.a.c.c.a.a_2, i.a.a.c.c.b.d, i.a.b.a {
}
