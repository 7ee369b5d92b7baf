/*
 * Turns a tap on a row into a call of a one-argument callback, passing the unit item fixed at
 * construction; neither the tapped view nor a position is passed.
 */
package app.ui.list;

import android.view.View;

import com.obletix.smartlab_mobile3.domain.UnitListItem;

import kotlin.jvm.functions.Function1;

public final class UnitClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final UnitListItem unit;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback's return value is discarded.
        this.listener.invoke(this.unit);
    }

    public UnitClickListener(Function1 listener, UnitListItem unitListItem) {
        this.listener = listener;
        this.unit = unitListItem;
    }
}
