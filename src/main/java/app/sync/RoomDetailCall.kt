/*
 * Loads one room and wraps it as Live, or as Unavailable with a message when the response has no
 * room or the request fails.
 */
package app.sync

import app.dashboard.UserSession
import app.mapping.toDomain
import app.quote.Live
import app.quote.Unavailable
import kotlinx.coroutines.CancellationException
import java.time.Instant

internal suspend fun WorldRepository.loadRoom(session: UserSession, roomId: String) =
    try {
        val response = api.room(
            bearerHeader(session),
            roomId,
            "native",
        )
        val room = response.room
        if (room != null) {
            // Falls back to the current time when the stored timestamp cannot be parsed.
            Live(
                room.toDomain(),
                runCatching { Instant.parse(room.updatedAt) }.getOrElse { Instant.now() },
                "Velmora workspace",
            )
        } else {
            // A blank server error falls back to the default text, so an error of "" gives "That
            // room could not be found.".
            Unavailable(response.error?.takeIf { it.isNotBlank() } ?: "That room could not be found.", null)
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Unavailable(describeError(error), null)
    }
