/*
 * View-model-scoped Hilt component type exposing only Hilt's view-model factories entry point.
 */
package app.ui;

public abstract class BaseViewModelComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
