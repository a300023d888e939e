/*
 * Collects a SavedStateHandle and a ViewModelLifecycle, then builds a view model component bound
 * to the given singleton and retained components. Both values must be set before build(), but only
 * the handle is passed to the new component.
 */
package app.boot;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public final ActivityRetainedComponentImpl activityRetainedComponent;
       /**
        * Stays null until its setter runs, and build() rejects it while null.
        */
       public SavedStateHandle savedStateHandle;
       public ViewModelLifecycle viewModelLifecycle;

       public ViewModelComponentBuilderImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
              this.singletonComponent = singletonComponent;
              this.activityRetainedComponent = activityRetainedComponent;
       }

       @Override
       public final ViewModelComponent build() {
              // checkBuilderRequirement throws IllegalStateException naming the missing type, so
              // calling build() before both setters have run fails immediately.
              Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
              Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
              return new ViewModelComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.savedStateHandle);
       }

       @Override
       public final ViewModelComponentBuilder savedStateHandle(final SavedStateHandle savedStateHandle) {
              // A null argument is rejected at once with NullPointerException. A second call
              // replaces the earlier handle, and returning this allows chained calls.
              this.savedStateHandle = Objects.requireNonNull(savedStateHandle);
              return this;
       }

       @Override
       public final ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
              // Same rules as the handle setter: null is rejected, and a repeat call overwrites
              // the earlier value.
              this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
              return this;
       }
}
