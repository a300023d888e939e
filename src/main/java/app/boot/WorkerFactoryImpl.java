/*
 * Creates WorkManager workers from a fixed id. create() switches on workerId and builds one worker
 * type from the given context and parameters. Other dependencies come from the singleton providers
 * reached through componentImpl.appComponent. A new worker is built on every call.
 */
package app.boot;

import app.notify.SentinelNotifier;
import app.preferences.AppPreferences;
import app.sync.WorldRepository;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixrerio.world.data.remote.IxrerioApi;
import com.ixrerio.world.data.work.DigestWorker;
import com.ixrerio.world.data.work.RegimeSyncWorker;
import com.ixrerio.world.data.work.ServerLogoutWorker;
import com.ixrerio.world.data.work.WidgetRedrawWorker;
import com.ixrerio.world.widget.WidgetSurface;

public final class WorkerFactoryImpl implements WorkerAssistedFactory {
              /**
               * 0 selects DigestWorker, 1 RegimeSyncWorker and 2 ServerLogoutWorker; every other
               * value, negatives included, reaches the default branch.
               */
              public final int workerId;
              public final AppServiceProvider componentImpl;

              public WorkerFactoryImpl(final AppServiceProvider componentImpl, final int workerId) {
                     this.workerId = workerId;
                     this.componentImpl = componentImpl;
              }

              @Override
              public final ListenableWorker create(final Context context, final WorkerParameters workerParameters) {
                     switch(this.workerId) {
                     case 0:
                            // DigestWorker gets the shared repository, preferences and notifier;
                            // each cast throws ClassCastException if its provider returns another
                            // type.
                            return new DigestWorker(context, workerParameters, (WorldRepository)this.componentImpl.appComponent.databaseProvider.get(), (AppPreferences)this.componentImpl.appComponent.preferences.get(), (SentinelNotifier)this.componentImpl.appComponent.notifier.get());
                     case 1:
                            return new RegimeSyncWorker(context, workerParameters, (WorldRepository)this.componentImpl.appComponent.databaseProvider.get(), (WidgetSurface)this.componentImpl.appComponent.surface.get());
                     case 2:
                            return new ServerLogoutWorker(context, workerParameters, (IxrerioApi)this.componentImpl.appComponent.ixrerioApi.get());
                     default:
                            // Any id other than 0 to 2 lands here, so 3 or 7 both build a
                            // WidgetRedrawWorker. Unlike SwitchingProvider, no id is rejected.
                            return new WidgetRedrawWorker(context, workerParameters, (WidgetSurface)this.componentImpl.appComponent.surface.get());
                     }
              }
}
