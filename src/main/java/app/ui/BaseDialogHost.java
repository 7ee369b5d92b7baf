package app.ui;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseDialogHost implements i.a.a.c.b.d.b, i.a.b.a {
}
