package app.fragment;

import androidx.fragment.app.Fragment;

import app.boot.ActivityComponentImpl;
import app.boot.ActivityRetainedComponentImpl;
import app.boot.FragmentComponentImpl;
import app.boot.SingletonComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
       public final SingletonComponentImpl singletonComponent;
       public final ActivityRetainedComponentImpl activityRetainedComponent;
       public final ActivityComponentImpl activityComponent;
       public Fragment fragment;

       public FragmentComponentBuilderImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent, final ActivityComponentImpl activityComponent) {
              this.singletonComponent = singletonComponent;
              this.activityRetainedComponent = activityRetainedComponent;
              this.activityComponent = activityComponent;
       }

       @Override
       public final FragmentComponentBuilder fragment(final Fragment fragment) {
              this.fragment = Objects.requireNonNull(fragment);
              return this;
       }

       @Override
       public final FragmentComponent build() {
              Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
              return new FragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
       }
}
