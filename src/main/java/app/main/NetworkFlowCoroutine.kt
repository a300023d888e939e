/*
 * Wraps the monitor's connectivity reports in a flow and copies each changed value into the
 * Compose produced state. It suspends for as long as collection lasts.
 */
package app.main

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class NetworkFlowCoroutine(private val context: Context) {
    suspend fun run(scope: ProduceStateScope<Boolean?>) {
        val networkFlow = channelFlow {
            NetworkMonitorCoroutine(context).run(this)
        }
        // distinctUntilChanged drops repeats. For example, two true reports in a row set the state
        // only once.
        networkFlow.distinctUntilChanged().collect { scope.value = it }
    }
}
