/*
 * Turns a tap on a row into a call of a two-argument callback, passing the position and rack fixed
 * at construction; the tapped view is not used.
 */
package app.ui.list;

import android.view.View;

import com.obletix.smartlab_mobile3.domain.StorageRack;

import kotlin.jvm.functions.Function2;

public final class RackClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final int position;
    public final StorageRack rack;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback's result is ignored.
        this.listener.invoke(this.position, this.rack);
    }

    public RackClickListener(Function2 listener, int position, StorageRack storageRack) {
        this.listener = listener;
        this.position = position;
        this.rack = storageRack;
    }
}
