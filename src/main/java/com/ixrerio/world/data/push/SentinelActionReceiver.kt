/*
 * Broadcast receiver that acts on a sentinel event. An intent without an eventId extra is ignored.
 * Otherwise goAsync keeps the broadcast open, and a SentinelActionHandler, given the intent, the
 * event id and the pending result, runs on an IO coroutine.
 */
package com.ixrerio.world.data.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.notify.SentinelActionHandler
import app.preferences.AppPreferences
import app.sync.WorldRepository

/** Handles a broadcast action on a sentinel event, named by its `eventId` extra. */
@AndroidEntryPoint
class SentinelActionReceiver : Hilt_SentinelActionReceiver() {

    @Inject lateinit var repository: WorldRepository
    @Inject lateinit var store: AppPreferences

    /** Runs the work that [goAsync] keeps alive past [onReceive]. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Hilt injects repository and store in this super call, so it must come before anything
        // that uses them.
        super.onReceive(context, intent)
        // Returning here, before goAsync, lets the broadcast finish normally with no work pending.
        val eventId = intent.getStringExtra("eventId") ?: return
        val pending = goAsync()
        // SupervisorJob keeps the scope usable for later broadcasts if one handler fails.
        scope.launch {
            SentinelActionHandler(
                intent = intent,
                receiver = this@SentinelActionReceiver,
                eventId = eventId,
                context = context,
                pendingResult = pending,
            ).handle()
        }
    }
}
