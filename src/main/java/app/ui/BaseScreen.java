package app.ui;

import app.notification.FragmentInjector;
import app.notification.FragmentInjectorS;
import app.notification.FragmentInjectorU;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseScreen implements FragmentInjector, FragmentInjectorS, FragmentInjectorU, i.a.a.c.b.b, i.a.b.a {
}
