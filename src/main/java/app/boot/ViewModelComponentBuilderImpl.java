package app.boot;

import androidx.lifecycle.SavedStateHandle;

import app.uikit.UiSupport;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public final ActivityRetainedComponentImpl activityRetainedComponent;
       public SavedStateHandle savedStateHandle;
       public ViewModelLifecycle viewModelLifecycle;

       public ViewModelComponentBuilderImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
              this.singletonComponent = singletonComponent;
              this.activityRetainedComponent = activityRetainedComponent;
       }

       @Override
       public final ViewModelComponent build() {
              UiSupport.checkFieldSet(SavedStateHandle.class, this.savedStateHandle);
              UiSupport.checkFieldSet(ViewModelLifecycle.class, this.viewModelLifecycle);
              return new ViewModelComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.savedStateHandle);
       }

       @Override
       public final ViewModelComponentBuilder savedStateHandle(final SavedStateHandle savedStateHandle) {
              this.savedStateHandle = Objects.requireNonNull(savedStateHandle);
              return this;
       }

       @Override
       public final ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
              this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
              return this;
       }
}
