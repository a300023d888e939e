package app.components;

import android.app.Activity;

import app.boot.ActivityComponentImpl;
import app.boot.ActivityRetainedComponentImpl;
import app.boot.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public final ActivityRetainedComponentImpl activityRetainedComponent;
       public Activity activity;

       public ActivityComponentBuilderImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
              this.singletonComponent = singletonComponent;
              this.activityRetainedComponent = activityRetainedComponent;
       }

       @Override
       public final ActivityComponentBuilder activity(final Activity activity) {
              this.activity = Objects.requireNonNull(activity);
              return this;
       }

       @Override
       public final ActivityComponent build() {
              Preconditions.checkBuilderRequirement(this.activity, Activity.class);
              return new ActivityComponentImpl(this.singletonComponent, this.activityRetainedComponent);
       }
}
