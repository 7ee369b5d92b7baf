package app.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import g.o.x;

/**
 * Base for the operation fragment; same attach, wrapping and one-time injection rules as the other
 * fragment bases.
 */
public abstract class HiltOperationFragment extends g.k.b.m_2 implements i.a.b.b {

  public ContextWrapper hiltContext;
  public volatile i.a.a.c.c.e_2 componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public void H(Activity activity) {
    // same effect as the superclass implementation: marks the lifecycle call as made
    G = true;
    // Re-attaching is allowed only to the same activity; a different one fails this check.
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
    // Double-checked creation keeps a single component manager even under concurrent first calls.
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
    // Runs once: both attach overloads call this, so the guard stops a second wrapper or
    // injection.
    if (hiltContext == null) {
      hiltContext = new i.a.a.c.c.g_2(super.l(), this);
      if (!injected) {
        injected = true;
        ((OperationFragmentInjector) g()).inject((OperationFragment) this);
      }
    }
  }
}
