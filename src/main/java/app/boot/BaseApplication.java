/*
 * Creates the app-wide singleton component on demand. In onCreate it builds, once, a map from
 * worker class names to worker factory providers and stores the resulting worker factory on the
 * application. Both generatedComponent() and onCreate go through the same component manager, so
 * they see one component instance.
 */
package app.boot;

import android.app.Application;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import app.di.MapBuilder;

import com.ixrerio.world.IxrerioApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Collections;
import java.util.Map;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
                    /**
                     * The lambda runs only when the manager first needs the component, and it
                     * passes this application as the context module's source.
                     */
                    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));
                    /**
                     * Guards onCreate so the worker wiring happens at most once per application
                     * instance.
                     */
                    public boolean injected = false;

                    @Override
                    public final GeneratedComponentManager componentManager() {
                           return this.componentManager;
                    }

                    @Override
                    public final Object generatedComponent() {
                           return this.componentManager().generatedComponent();
                    }

                    @Override
                    public void onCreate() {
                           if(!this.injected) {
                                  this.injected = true;
                                  // Both casts assume the component is a SingletonComponentImpl
                                  // and this object is an IxrerioApplication; anything else throws
                                  // ClassCastException here.
                                  AppHiltEntryPoint entryPoint = (AppHiltEntryPoint)this.componentManager.generatedComponent();
                                  IxrerioApplication application = (IxrerioApplication)UnsafeCasts.unsafeCast(this);
                                  SingletonComponentImpl component = (SingletonComponentImpl)entryPoint;
                                  // Worker class names mapped to their factory providers
                                  MapBuilder mapBuilder = new MapBuilder(6);
                                  // Keys must be the exact fully qualified worker class names,
                                  // because the worker factory finds a factory by the class name
                                  // WorkManager asks for.
                                  Map workerFactories = mapBuilder.map;
                                  workerFactories.put("com.ixrerio.world.data.work.CaseSyncWorker", component.repositoryProvider);
                                  workerFactories.put("com.ixrerio.world.data.work.DigestWorker", component.digestWorkerProvider);
                                  workerFactories.put("com.ixrerio.world.data.work.RegimeSyncWorker", component.regimeSyncProvider);
                                  workerFactories.put("com.ixrerio.world.data.work.ServerLogoutWorker", component.serverLogoutProvider);
                                  workerFactories.put("com.ixrerio.world.data.work.WatchSyncWorker", component.watchSyncProvider);
                                  workerFactories.put("com.ixrerio.world.data.work.WidgetRedrawWorker", component.widgetRedrawProvider);
                                  // With six entries the empty branch is never taken, so the map
                                  // is always wrapped as read-only.
                                  Map map = workerFactories.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(workerFactories);
                                  application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
                           }

                           // Called after the wiring, so the worker factory field is already set
                           // when the base onCreate runs.
                           super.onCreate();
                    }
             }
