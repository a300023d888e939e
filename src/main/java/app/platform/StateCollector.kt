package app.platform

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects the flow into the produced state and suspends until the flow completes or the caller is
 * cancelled.
 */
suspend fun <T> Flow<T>.StateCollector(state: ProduceStateScope<T>) {
    val context: CoroutineContext = EmptyCoroutineContext
    // Without an extra context the flow is collected in the current one.
    if (context == EmptyCoroutineContext) {
        collect { state.value = it }
    } else {
        withContext(context) {
            InitialStateCollector(state)
        }
    }
}
