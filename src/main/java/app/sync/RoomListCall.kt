/*
 * Loads the session's research rooms as Live, stamped with the fetch time. A missing session or a
 * failed request yields Unavailable instead.
 */
package app.sync

import app.dashboard.UserSession
import app.mapping.toListDomain
import app.quote.Live
import app.quote.Unavailable
import kotlinx.coroutines.CancellationException
import java.time.Instant

internal suspend fun WorldRepository.loadRoomsStatus(session: UserSession?) =
    when {
        // No request is made without a session.
        session == null -> Unavailable("Sign in to keep research rooms.", null)
        else -> try {
            val response = api.rooms(bearerHeader(session), "native")
            Live(response.toListDomain(), Instant.now(), "Velmora workspace")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Unavailable(describeError(error), null)
        }
    }
