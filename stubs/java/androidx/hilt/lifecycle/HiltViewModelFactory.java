package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stand-in for HiltViewModelFactory of androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha03, which
 * the registry no longer serves. AppComponent hands it the view-model factories by class name; a
 * view model without one is made by the saved-state delegate.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    private final SavedStateViewModelFactory delegateFactory;
    private final Map<String, Provider<ViewModelProvider.Factory>> viewModelFactories;

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
                                SavedStateViewModelFactory delegateFactory,
                                Map<String, Provider<ViewModelProvider.Factory>> viewModelFactories) {
        this.delegateFactory = delegateFactory;
        this.viewModelFactories = viewModelFactories;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModelProvider.Factory> factory = viewModelFactories.get(modelClass.getName());
        return factory != null ? factory.get().create(modelClass) : delegateFactory.create(modelClass);
    }
}
