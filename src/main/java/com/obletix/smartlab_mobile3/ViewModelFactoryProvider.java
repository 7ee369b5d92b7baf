/*
 * Gives a ViewModelLazy, on each invoke, the default ViewModel factory of the stored activity. The
 * factory is read when invoked rather than at construction, which lets UnitListActivity build this
 * inside its own constructor.
 */
package com.obletix.smartlab_mobile3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
	public final ComponentActivity activity;

	public ViewModelFactoryProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public ViewModelProvider.Factory invoke() {
		return activity.getDefaultViewModelProviderFactory();
	}
}
