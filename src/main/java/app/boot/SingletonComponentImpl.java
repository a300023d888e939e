package app.boot;

import app.components.ActivityRetainedComponentBuilderImpl;
import app.service.ServiceComponentBuilderImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonHiltComponent {
       public final ApplicationContextModule applicationContextModule;
       public final SingletonComponentImpl componentSelf;
       public final F5.d_2 repositoryProvider;
       public final F5.d_2 databaseProvider;
       public final F5.d_2 clockProvider;
       public final F5.d_2 settingsStore;
       public final F5.d_2 preferences;
       public final F5.d_2 signInProvider;
       public final F5.d_2 widgetRedrawProvider;
       public final F5.d_2 regimeSyncProvider;
       public final F5.d_2 digestWorkerProvider;
       public final F5.d_2 serverLogoutProvider;
       public final F5.d_2 watchSyncProvider;
       public final F5.d_2 clientFactory;
       public final F5.d_2 ioDispatcher;
       public final F5.d_2 ixrerioApi;
       public final F5.d_2 retryPolicy;
       public final F5.d_2 cacheStore;
       public final F5.d_2 eventsDb;
       public final F5.d_2 snapshotStore;
       public final F5.d_2 lastProvider;
       public final F5.d_2 sessionGate;
       public final F5.d_2 notifier;
       public final F5.d_2 surface;

       public SingletonComponentImpl(final ApplicationContextModule applicationContextModule) {
              this.componentSelf = this;
              this.applicationContextModule = applicationContextModule;
              this.settingsStore = F5.a_2.a(new AppServiceProvider(this, 4));
              this.clockProvider = F5.a_2.a(new AppServiceProvider(this, 5));
              this.clientFactory = F5.a_2.a(new AppServiceProvider(this, 3));
              this.ixrerioApi = F5.a_2.a(new AppServiceProvider(this, 2));
              this.eventsDb = F5.a_2.a(new AppServiceProvider(this, 6));
              this.cacheStore = F5.a_2.a(new AppServiceProvider(this, 7));
              this.ioDispatcher = F5.a_2.a(new AppServiceProvider(this, 8));
              this.snapshotStore = F5.a_2.a(new AppServiceProvider(this, 9));
              this.databaseProvider = F5.a_2.a(new AppServiceProvider(this, 1));
              this.repositoryProvider = F5.e_2.a(new AppServiceProvider(this, 0));
              this.preferences = F5.a_2.a(new AppServiceProvider(this, 11));
              this.notifier = F5.a_2.a(new AppServiceProvider(this, 12));
              this.digestWorkerProvider = F5.e_2.a(new AppServiceProvider(this, 10));
              this.surface = F5.a_2.a(new AppServiceProvider(this, 14));
              this.regimeSyncProvider = F5.e_2.a(new AppServiceProvider(this, 13));
              this.serverLogoutProvider = F5.e_2.a(new AppServiceProvider(this, 15));
              this.watchSyncProvider = F5.e_2.a(new AppServiceProvider(this, 16));
              this.widgetRedrawProvider = F5.e_2.a(new AppServiceProvider(this, 17));
              this.sessionGate = F5.a_2.a(new AppServiceProvider(this, 18));
              this.signInProvider = F5.a_2.a(new AppServiceProvider(this, 19));
              this.retryPolicy = F5.a_2.a(new AppServiceProvider(this, 20));
              this.lastProvider = F5.a_2.a(new AppServiceProvider(this, 21));
       }

       @Override
       public final Set getDisableFragmentGetContextFix() {
              return Collections.emptySet();
       }

       @Override
       public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
              return new ActivityRetainedComponentBuilderImpl(this.componentSelf);
       }

       @Override
       public final ServiceComponentBuilder serviceComponentBuilder() {
              return new ServiceComponentBuilderImpl(this.componentSelf);
       }
}
