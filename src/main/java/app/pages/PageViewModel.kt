/*
 * Turns repository streams into StateFlows in viewModelScope, each starting from an empty list or
 * 0 and keeping its upstream alive 5 seconds after the last collector leaves; the page jobs reach
 * the public repository through this view model.
 */
package app.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.queries.QueryBlock
import app.store.LocalStoreDb
import app.sync.WorldRepository
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the pages screen's data as StateFlows built from [WorldRepository.eventFlow],
 * [WorldRepository.observeSession], and an observation of the repository's "events" table.
 */
class PageViewModel(val repository: WorldRepository) : ViewModel() {

    val pagesFlow: StateFlow<List<PageSummary>> = repository.eventFlow(PAGES_REFRESH_MS)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    val eventsFlow: StateFlow<List<EventRecord>> = repository.observeSession()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    /**
     * Re-emits when the events table is invalidated; the cast throws ClassCastException if
     * repository.store is not a LocalStoreDb.
     */
    val eventsTableFlow: StateFlow<Int> =
        createFlow((repository.store as LocalStoreDb).database, false, arrayOf("events"), QueryBlock(3))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), 0)

    private companion object {
        const val PAGES_REFRESH_MS = 100
    }

}
