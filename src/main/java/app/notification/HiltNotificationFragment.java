package app.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import g.o.x;

/**
 * Base for the notification fragment that wraps its context and inflater so dependencies can be
 * injected once on first attach.
 */
public abstract class HiltNotificationFragment extends g.k.b.m_2 implements i.a.b.b {

  public ContextWrapper hiltContext;
  public volatile i.a.a.c.c.e_2 componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public void H(Activity activity) {
    // same effect as the superclass implementation: marks the lifecycle call as made
    G = true;
    // Re-attaching is allowed only to the same activity; a retained fragment moving to a new
    // activity fails here.
    h.c.a.b.c.p.e_2.k(
        hiltContext == null
            || i.a.a.c.c.e_2.b(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void I(Context context) {
    super.I(context);
    injectIfNeeded();
  }

  @Override
  public LayoutInflater R(Bundle inState) {
    LayoutInflater inflater = s();
    return LayoutInflater.from(new i.a.a.c.c.g_2(inflater, this));
  }

  @Override
  public final Object g() {
    // Double-checked creation: the volatile field plus the lock ensure only one component manager
    // per fragment.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new i.a.a.c.c.e_2(this);
        }
      }
    }
    return componentManager.g();
  }

  @Override
  public Context l() {
    return hiltContext;
  }

  @Override
  public x.b m() {
    return h.c.a.b.c.p.e_2.A(this);
  }

  public final void injectIfNeeded() {
    // The wrapped context is built once; later attach calls leave the first wrapper and the
    // injection untouched.
    if (hiltContext == null) {
      hiltContext = new i.a.a.c.c.g_2(super.l(), this);
      if (!injected) {
        injected = true;
        ((FragmentInjector) g()).inject((NotificationFragment) this);
      }
    }
  }
}
