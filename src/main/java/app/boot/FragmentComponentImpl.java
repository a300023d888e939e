/*
 * Scopes a fragment under its activity. View model factories come from the parent activity
 * component, and each call creates a new builder for views inside the fragment.
 */
package app.boot;

import app.factory.ViewWithFragmentComponentBuilderFactory;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentHiltComponent {
       public final ActivityComponentImpl activityComponent;

       public FragmentComponentImpl(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent, final ActivityComponentImpl activityComponent) {
              this.activityComponent = activityComponent;
       }

       @Override
       public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
              // Delegating here means a fragment and its activity resolve view models through the
              // same factory source.
              return activityComponent.getHiltInternalFactoryFactory();
       }

       @Override
       public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
              return new ViewWithFragmentComponentBuilderFactory(6);
       }
}
