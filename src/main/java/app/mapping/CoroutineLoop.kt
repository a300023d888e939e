/*
 * Turns snapshot writes into apply notifications. The global write observer queues at most one
 * pending signal, and the loop drains it until cancelled, then disposes the observer.
 */
package app.mapping

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

suspend fun runCollector() {
    val pin = AtomicBoolean(false)
    val slot = Channel<Unit>(1)
    val handle = Snapshot.registerGlobalWriteObserver {
        if (pin.compareAndSet(false, true)) slot.trySend(Unit)
    }
    try {
        slot.consumeEach {
            // Clearing the flag before applying lets writes made during the notification queue
            // another pass.
            pin.set(false)
            Snapshot.sendApplyNotifications()
        }
    } finally {
        handle.dispose()
    }
}
