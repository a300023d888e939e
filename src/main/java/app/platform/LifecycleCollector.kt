/*
 * Collects into the produce-state value only while the lifecycle is at least STARTED, and restarts
 * collection each time it returns there.
 */
package app.platform

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.LifecycleCollector(lifecycle: Lifecycle, state: ProduceStateScope<T>) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { StateCollector(state) }
}
