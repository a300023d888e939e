/*
 * Abstract ViewModel component type joining Hilt's ViewModelComponent with the entry point that
 * exposes ViewModel factories.
 */
package app.boot;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelHiltComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
