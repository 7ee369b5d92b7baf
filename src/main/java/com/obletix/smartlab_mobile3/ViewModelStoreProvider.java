/*
 * Gives a ViewModelLazy the stored activity's ViewModelStore on demand; because the store is
 * fetched at invoke time, this object can be created while the activity is still being
 * constructed.
 */
package com.obletix.smartlab_mobile3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	public final ComponentActivity activity;

	public ViewModelStoreProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public ViewModelStore invoke() {
		return activity.getViewModelStore();
	}
}
