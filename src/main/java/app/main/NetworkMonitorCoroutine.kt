/*
 * Fills a producer channel with connectivity booleans. It sends one reading for the active
 * network, then updates from the default-network callback. The channel stays open until the
 * collector cancels, and the callback is unregistered at that point.
 */
package app.main

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Reports the default network's state; assumes online when it cannot be observed. */
internal class NetworkMonitorCoroutine(private val context: Context) {
    suspend fun run(trySend: ProducerScope<Boolean>) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        if (manager == null) {
            trySend.trySend(true)
            // awaitClose keeps the producer open, so the single true stays the latest value until
            // cancellation.
            trySend.awaitClose {}
            return
        }
        val callback = NetworkStateCallback(trySend)
        // If this call throws, the result is null, and null is still passed to isConnected.
        val initial = runCatching {
            manager.getNetworkCapabilities(manager.activeNetwork)
        }.getOrNull()
        trySend.trySend(isConnected(initial))
        val registered = runCatching {
            manager.registerDefaultNetworkCallback(callback)
            true
        }.getOrElse { false }
        // Without a registered callback no updates arrive, so true overrides the initial reading.
        if (!registered) trySend.trySend(true)
        trySend.awaitClose {
            // Only a callback that was actually registered is unregistered.
            if (registered) manager.unregisterNetworkCallback(callback)
        }
    }
}
