/*
 * Loads the entity list when the view model is created and again on each loadEntities call, and
 * publishes the outcome as a LookupState through uiState. A coroutine reads through the
 * repository's runSafely wrapper and maps each result variant to one state. A successful list
 * becomes Loaded rows, each with formatted meta text, a claim mark and a scrubbed disclosure. The
 * search query lives in the SavedStateHandle and is exposed as its own flow, apart from the load.
 */
package app.entity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quote.SourceAttribution
import app.sync.IxrerioRepository
import app.sync.ReadSucceeded
import app.sync.EmptyResult
import app.sync.MissingToken
import app.sync.FailedResult
import com.ixrerio.world.data.remote.dto.EntityListDto
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EntityListViewModel(
  private val reads: IxrerioRepository,
  private val saved: SavedStateHandle,
) : ViewModel() {
  private val state = MutableStateFlow<LookupState>(LookupState.Loading)
  private var loadJob: Job? = null
  /** The entity list call, by the name the load uses. */
  private val api = object {
    suspend fun entities() = reads.api.prismEntities()
  }
  val uiState: StateFlow<LookupState> = state.asStateFlow()
  // Search text survives process death.
  val query: StateFlow<String> = saved.getStateFlow("query", "")
  /** The saved state that holds the query, as DelegatedCallback kind 25 writes it. */
  internal val savedState get() = saved

  init {
    // Starting the load here means uiState moves past Loading without the screen having to call
    // loadEntities.
    loadEntities()
  }

  fun loadEntities() {
    // Cancelling the previous job keeps an earlier, slower load from racing the new one to set
    // state.
    loadJob?.cancel()
    state.value = LookupState.Loading
    loadJob =
      viewModelScope.launch {
        val result = reads.runSafely(EntityListDto.serializer()) {
          api.entities()
        }
        state.value = when (result) {
          // A null result leaves the screen in Loading until loadEntities is called again.
          null -> LookupState.Loading
          is EmptyResult -> LookupState.Empty
          is MissingToken -> LookupState.Missing
          is FailedResult -> LookupState.Failed(result.reason)
          is ReadSucceeded -> {
            val list = result.value
            // A non-blank unavailable message wins over any entities in the same response. A null
            // or blank message falls through to the empty check.
            list.unavailable?.takeUnless { it.isBlank() }?.let { LookupState.Unavailable(SourceAttribution.scrubSources(it)) }
              ?: if (list.entities.isEmpty()) {
                LookupState.Empty
              } else {
                // total is the larger of the reported total and the count received, so a reported
                // total of 0 with 3 entities shows 3. It counts entities before duplicate slugs
                // are dropped. In meta, addressCount 1 gives "1 address" and 1200 gives "1,200
                // addresses" with US grouping.
                LookupState.Loaded(
                  total = maxOf(
                    list.total,
                    list.entities.size,
                  ),
                  // One row per slug.
                  entities = list.entities.distinctBy { it.slug }.map { entity ->
                    EntityRowWithSource(
                      sourceKind = entity.claim.sourceKind,
                      row = EntityRow(
                        slug = entity.slug,
                        name = entity.name,
                        meta = "${EntityFormat.kindLabel(entity.kind)} / ${String.format(Locale.US, "%,d", entity.addressCount)} address${if (entity.addressCount == 1) "" else "es"}",
                        mark = EntityFormat.claimDetails(entity.claim, entity.openDisputes),
                        disclosure = SourceAttribution.scrubSources(entity.claim.disclosure),
                      ),
                    )
                  },
                )
              }
          }
        }
      }
  }
}
