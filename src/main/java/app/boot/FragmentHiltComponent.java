/*
 * Abstract fragment component type joining Hilt's FragmentComponent with the fragment
 * ViewModel-factory entry point and the view-with-fragment builder entry point, with no members of
 * its own.
 */
package app.boot;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentHiltComponent implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
