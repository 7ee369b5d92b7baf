/*
 * Adapts a Kotlin no-argument function to Runnable, so run invokes the function and discards
 * whatever it returns.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }

}
