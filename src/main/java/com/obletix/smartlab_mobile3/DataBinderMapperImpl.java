/*
 * Maps the app's two data-bound layouts to their binding classes. getDataBinder builds a binding
 * only when both the layout id and the root view's tag match; getLayoutId maps a tag back to its
 * layout; convertBrIdToString names the single bindable variable.
 */
package com.obletix.smartlab_mobile3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LoginActivityBindingImpl;
import app.ui.binding.UnitListBindingImpl;

/**
 * Binds the app's two data-bound layouts, which DataBindingUtil finds by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Requiring the tag as well as the id means a root view whose tag differs yields null
        // rather than a binding of the wrong layout.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_login && "layout/activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_unit_list && "layout/activity_unit_list_0".equals(tag)) {
            return new UnitListBindingImpl(component, view);
        }
        return null;
    }

    /**
     * No layout here binds several root views, so this overload returns null for every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_login_0".equals(tag)) {
            return R.layout.activity_login;
        }
        if ("layout/activity_unit_list_0".equals(tag)) {
            return R.layout.activity_unit_list;
        }
        // 0 stands for a tag that names neither layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 1 is the viewModel variable that LoginActivity sets through setViewModel; every other
        // id has no name.
        return localId == 1 ? "viewModel" : null;
    }
}
