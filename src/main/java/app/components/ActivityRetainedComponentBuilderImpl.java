package app.components;

import app.boot.ActivityRetainedComponentImpl;
import app.boot.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public SavedStateHandleHolder savedStateHandleHolder;

       public ActivityRetainedComponentBuilderImpl(final SingletonComponentImpl singletonComponent) {
              this.singletonComponent = singletonComponent;
       }

       @Override
       public final ActivityRetainedComponentBuilder savedStateHandleHolder(final SavedStateHandleHolder savedStateHandleHolder) {
              this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
              return this;
       }

       @Override
       public final ActivityRetainedComponent build() {
              Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
              return new ActivityRetainedComponentImpl(this.singletonComponent);
       }
}
