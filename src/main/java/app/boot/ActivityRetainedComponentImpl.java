/*
 * Holds the retained-activity scope. It keeps the app-wide singleton component, hands out activity
 * component builders tied to both scopes, and lazily creates one retained lifecycle object that
 * lasts as long as this component.
 */
package app.boot;

import app.components.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedHiltComponent {
    public final ActivityRetainedComponentImpl componentSelf;
    public final SingletonComponentImpl singletonComponent;
    public final Provider activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(final SingletonComponentImpl singletonComponent) {
        this.componentSelf = this;
        this.singletonComponent = singletonComponent;
        // DoubleCheck creates the lifecycle object on the first get() and returns that same
        // instance on every later call, so all callers share one lifecycle.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Every call returns a fresh builder, and activities built from it share this retained
        // scope and the singleton scope.
        return new ActivityComponentBuilderImpl(this.singletonComponent, this.componentSelf);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
    }
}
