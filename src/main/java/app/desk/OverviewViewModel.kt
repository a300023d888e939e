package app.desk

import androidx.lifecycle.ViewModel
import app.dashboard.UserSession
import app.preferences.AvailableSession
import app.quote.AlertResult
import app.quote.Live
import app.sync.WorldRepository
import kotlinx.coroutines.flow.MutableStateFlow
import model.Entry
import model.Overview

/**
 * Holds an overview of entries ([Overview]) for DeleteConfirmAction variant 0, which removes the
 * chosen entry once it is confirmed. No endpoint of the app removes an overview entry, so
 * [remove] drops it from the held overview.
 */
class OverviewViewModel(val repository: WorldRepository) : ViewModel() {
    /** The overview read; null until one is held. */
    val state = MutableStateFlow<AlertResult?>(null)

    /** The signed-in session, or null without one. */
    fun currentSession(): UserSession? = (repository.currentSession() as? AvailableSession)?.session

    /** Removes [entry] from the overview of [ownerId] held for [session]. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun remove(entry: Entry, session: UserSession, ownerId: String) {
        val live = state.value as? Live ?: return
        val overview = live.value as? Overview ?: return
        state.value = live.copy(value = overview.copy(entries = overview.entries - entry))
    }
}
