package app.support;

import android.view.View;

import app.boot.ActivityComponentImpl;
import app.boot.ActivityRetainedComponentImpl;
import app.boot.SingletonComponentImpl;
import app.boot.ViewComponentImpl;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public final ActivityRetainedComponentImpl activityRetainedComponent;
       public final ActivityComponentImpl activityComponent;
       public View view;

       public ViewComponentBuilderImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent, final ActivityComponentImpl activityComponent) {
              this.singletonComponent = singletonComponent;
              this.activityRetainedComponent = activityRetainedComponent;
              this.activityComponent = activityComponent;
       }

       @Override
       public final ViewComponentBuilder view(final View view) {
              this.view = Objects.requireNonNull(view);
              return this;
       }

       @Override
       public final ViewComponent build() {
              Preconditions.checkBuilderRequirement(this.view, View.class);
              return new ViewComponentImpl();
       }
}
