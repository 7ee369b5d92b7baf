/*
 * Activity-scoped Hilt component type joining the activity and intro injectors with entry points
 * for view-model factories and fragment component builders.
 */
package app.ui;

public abstract class BaseActivityComponent implements ActivityInjector, IntroActivityInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
}
