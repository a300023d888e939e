/*
 * Holds every app-wide provider and is the root from which retained-activity and service
 * components are built. Each provider wraps an AppServiceProvider created with this component and
 * a numeric id. DoubleCheck wrappers keep one instance each under locking. SingleCheck wrappers,
 * used for the six providers that BaseApplication puts in its worker map, cache without locking.
 * No wrapper calls its inner provider before its own first get().
 */
package app.boot;

import app.components.ActivityRetainedComponentBuilderImpl;
import app.preferences.AppPreferences;
import app.service.ServiceComponentBuilderImpl;
import app.sync.WorldRepository;
import com.ixrerio.world.data.push.SentinelActionReceiver;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonHiltComponent {
       public final ApplicationContextModule applicationContextModule;
       /**
        * Always this object; it is handed to child builders so child components read these same
        * providers.
        */
       public final SingletonComponentImpl componentSelf;
       public final Provider repositoryProvider;
       public final Provider databaseProvider;
       public final Provider clockProvider;
       public final Provider settingsStore;
       public final Provider preferences;
       public final Provider signInProvider;
       public final Provider widgetRedrawProvider;
       public final Provider regimeSyncProvider;
       public final Provider digestWorkerProvider;
       public final Provider serverLogoutProvider;
       public final Provider watchSyncProvider;
       public final Provider clientFactory;
       public final Provider ioDispatcher;
       public final Provider ixrerioApi;
       public final Provider retryPolicy;
       public final Provider cacheStore;
       public final Provider eventsDb;
       public final Provider snapshotStore;
       public final Provider lastProvider;
       public final Provider sessionGate;
       public final Provider notifier;
       public final Provider surface;

       /**
        * Fields are assigned in an order unrelated to their ids. Nothing here calls get(), so any
        * provider that reads another field only does so after every field is set.
        */
       public SingletonComponentImpl(final ApplicationContextModule applicationContextModule) {
              this.componentSelf = this;
              this.applicationContextModule = applicationContextModule;
              this.settingsStore = DoubleCheck.provider(new AppServiceProvider(this, 4));
              this.clockProvider = DoubleCheck.provider(new AppServiceProvider(this, 5));
              this.clientFactory = DoubleCheck.provider(new AppServiceProvider(this, 3));
              this.ixrerioApi = DoubleCheck.provider(new AppServiceProvider(this, 2));
              this.eventsDb = DoubleCheck.provider(new AppServiceProvider(this, 6));
              this.cacheStore = DoubleCheck.provider(new AppServiceProvider(this, 7));
              this.ioDispatcher = DoubleCheck.provider(new AppServiceProvider(this, 8));
              this.snapshotStore = DoubleCheck.provider(new AppServiceProvider(this, 9));
              this.databaseProvider = DoubleCheck.provider(new AppServiceProvider(this, 1));
              // SingleCheck keeps one value after the first get(), but concurrent first calls may
              // each run the inner provider.
              this.repositoryProvider = SingleCheck.provider(new AppServiceProvider(this, 0));
              this.preferences = DoubleCheck.provider(new AppServiceProvider(this, 11));
              this.notifier = DoubleCheck.provider(new AppServiceProvider(this, 12));
              this.digestWorkerProvider = SingleCheck.provider(new AppServiceProvider(this, 10));
              this.surface = DoubleCheck.provider(new AppServiceProvider(this, 14));
              this.regimeSyncProvider = SingleCheck.provider(new AppServiceProvider(this, 13));
              this.serverLogoutProvider = SingleCheck.provider(new AppServiceProvider(this, 15));
              this.watchSyncProvider = SingleCheck.provider(new AppServiceProvider(this, 16));
              this.widgetRedrawProvider = SingleCheck.provider(new AppServiceProvider(this, 17));
              this.sessionGate = DoubleCheck.provider(new AppServiceProvider(this, 18));
              this.signInProvider = DoubleCheck.provider(new AppServiceProvider(this, 19));
              this.retryPolicy = DoubleCheck.provider(new AppServiceProvider(this, 20));
              this.lastProvider = DoubleCheck.provider(new AppServiceProvider(this, 21));
       }

       @Override
       public final Set getDisableFragmentGetContextFix() {
              // Returns an empty set, so no override of that setting is supplied.
              return Collections.emptySet();
       }

       @Override
       public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
              // A new builder on every call, bound to this component so the retained scope reads
              // these providers.
              return new ActivityRetainedComponentBuilderImpl(this.componentSelf);
       }

       @Override
       public final ServiceComponentBuilder serviceComponentBuilder() {
              // A new builder on every call; services built from it receive this component's
              // single instances.
              return new ServiceComponentBuilderImpl(this.componentSelf);
       }

       @Override
       public final void injectSentinelActionReceiver(final SentinelActionReceiver sentinelActionReceiver) {
              // Each cast throws ClassCastException if its provider yields another type. The
              // receiver gets the shared repository from databaseProvider and its store from
              // preferences.
              sentinelActionReceiver.repository = (WorldRepository) this.databaseProvider.get();
              sentinelActionReceiver.store = (AppPreferences) this.preferences.get();
       }
}
