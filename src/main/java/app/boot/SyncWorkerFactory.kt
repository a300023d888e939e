/*
 * Creates the sync workers on request and looks up their dependencies through the given
 * AppServiceProvider at each create call, not when the factory is built. A workerKind of 0 yields
 * a case sync worker with only the repository. Any other value yields a watch sync worker that
 * also receives the session DAO and the notifier.
 */
package app.boot

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.notify.SentinelNotifier
import app.sync.WorldRepository
import com.ixrerio.world.data.local.IxrerioDb
import com.ixrerio.world.data.work.CaseSyncWorker
import com.ixrerio.world.data.work.WatchSyncWorker
import dagger.internal.Preconditions

/**
 * Assisted factory for the sync workers: [workerKind] 0 builds a [CaseSyncWorker], any other
 * value a [WatchSyncWorker].
 */
class SyncWorkerFactory(
    val component: AppServiceProvider,
    val workerKind: Int,
) : WorkerAssistedFactory<ListenableWorker> {
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        return when (workerKind) {
            0 -> CaseSyncWorker(
                context = context,
                params = parameters,
                repository = component.appComponent.databaseProvider.get() as WorldRepository,
            )
            else -> {
                // checkNotNullFromProvides throws if sessionDao() returns null, so a worker is
                // never built without its events DAO.
                val components = component.appComponent
                WatchSyncWorker(
                    context = context,
                    params = parameters,
                    repository = components.databaseProvider.get() as WorldRepository,
                    events = Preconditions.checkNotNullFromProvides(
                        (components.cacheStore.get() as IxrerioDb).sessionDao(),
                    ),
                    notifier = components.notifier.get() as SentinelNotifier,
                )
            }
        }
    }
}
