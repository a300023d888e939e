package com.ixrerio.world.widget

import android.content.Context
import app.main.NetworkMonitorCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Keeps the widget's offline state truthful.
 *
 * The monitor only ever produces a connectivity bit, and the reaction here is just a redraw.
 *
 * While armed, this observes continuously, so no network event is missed.
 */
internal object WidgetNetworkWatch {

    private var watching: Job? = null

    /** Idempotent. */
    @Synchronized
    fun start(context: Context, scope: CoroutineScope) {
        // Only the application context is captured, since the collector can outlive the caller.
        val appContext = context.applicationContext
        start(scope, channelFlow { NetworkMonitorCoroutine(appContext).run(this) }) {
            PulseWidget.refresh(appContext)
        }
    }

    /**
     * [online] is the connectivity signal; [redraw] runs once per reported value. Returns the running
     * watch if one is still active.
     */
    @Synchronized
    internal fun start(scope: CoroutineScope, online: Flow<Boolean>, redraw: suspend () -> Unit): Job {
        // A still-active watch is returned as is, so repeated starts never stack collectors; a
        // finished or cancelled job is replaced by a new launch.
        watching?.takeIf { it.isActive }?.let { return it }
        return scope.launch {
            online.collect { redraw() }
        }.also { watching = it }
    }

    @Synchronized
    internal fun stop() {
        watching?.cancel()
        watching = null
    }

}
