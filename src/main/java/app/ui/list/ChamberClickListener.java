/*
 * Turns a tap on a row into a call of a two-argument callback, passing the row position and
 * chamber fixed at construction; the tapped view itself is not used.
 */
package app.ui.list;

import android.view.View;

import com.obletix.smartlab_mobile3.domain.StorageChamber;

import kotlin.jvm.functions.Function2;

public final class ChamberClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final int position;
    public final StorageChamber chamber;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The int position is boxed to pass through the raw Function2, and the callback's return
        // value is discarded.
        this.listener.invoke(this.position, this.chamber);
    }

    public ChamberClickListener(Function2 listener, int position, StorageChamber storageChamber) {
        this.listener = listener;
        this.position = position;
        this.chamber = storageChamber;
    }
}
