/*
 * Suspends while collecting the flow, copying each emission into the produce-state value.
 */
package app.platform

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.InitialStateCollector(state: ProduceStateScope<T>) = collect {
    state.value = it
}
