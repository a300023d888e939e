/*
 * Queries the screen endpoint with a ScreenRequest and classifies the mapped screen as
 * Unavailable, Cached or Live; errors other than cancellation also become Unavailable.
 */
package app.sync

import app.dashboard.ScreenRequest
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.rewind.DisplayMode
import app.mapping.toDomain
import kotlinx.coroutines.CancellationException

class LoadMarketScreenAction(
    private val repository: WorldRepository,
    private val query: ScreenRequest,
) {
    suspend operator fun invoke(): AlertResult {
        return try {
            // Empty filters go as null: a blank search, empty chain or category lists, and a false
            // outflowOnly; lists are comma-joined, so chains [eth, sol] become "eth,sol", and a
            // true outflowOnly is sent as "1".
            val dto = repository.api.screen(
                "native",
                query.search.takeUnless { it.isNullOrBlank() },
                query.chains.takeIf { it.isNotEmpty() }?.joinToString(","),
                query.categories.takeIf { it.isNotEmpty() }
                    ?.joinToString(","),
                query.minScore,
                null,
                null,

                query.minVolumeUsd,
                null,
                null,
                null,
                query.maxRisk,
                query.outflowOnly.takeIf { it }?.let { "1" },
                query.sort,
                query.direction,
            )
            val screen = dto.toDomain()
            // A screen whose state is "unavailable" in any letter case, or that is not dated, is
            // Unavailable with its note, or with a default message when the note is blank.
            val cutoff = if (
                screen.state.equals(
                    "unavailable",
                    true
                ) || !screen.dated
            ) {
                Unavailable(screen.note.ifBlank { "The market universe could not be read." }, null)
            } else {
                val fetchedAt = screen.fetchedAt
                val source = screen.source
                // A dated screen is Cached if it is not live or if DisplayMode.from gives Held for
                // its state and source; only the rest are Live.
                if (!screen.isLive || DisplayMode.from(screen.state, source) == DisplayMode.Held) {
                    Cached(screen, fetchedAt, source)
                } else {
                    Live(screen, fetchedAt, source)
                }
            }
            cutoff
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Unavailable(repository.describeError(e), null)
        }
    }
}
