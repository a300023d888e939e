/*
 * Computes a value on demand from a held state and the current instant, with mode choosing the
 * computation. Mode 0 returns whether the held BoardReading shows in provider mode and
 * resolveBoard judges it Live at that instant. The other modes return the held QuoteRow's
 * freshness against ReadingConverters.maxAge, or null when no row is held.
 */
package app.board

import androidx.compose.runtime.State
import app.display.toDisplayMode
import app.freshness.freshnessAt
import app.quote.Live
import app.quote.QuoteRow
import app.rewind.BoardReading
import app.rewind.DisplayMode
import app.rewind.ReadingConverters
import java.time.Instant

/** Derives a value from the current time and a held state; [mode] picks the derivation. */
internal class WatchStateSource(
    private val now: State<Instant>,
    private val value: State<Any?>,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val reading = value.value as BoardReading?
                val current = now.value
                // The check short-circuits, so a null reading gives false without calling
                // resolveBoard.
                reading != null &&
                    reading.state.toDisplayMode(reading.provider) == DisplayMode.Provider &&
                    resolveBoard(reading, null, current, null) is Live
            }

            1 -> {
                val row = value.value as QuoteRow?
                if (row != null) freshnessAt(row, now.value, ReadingConverters.maxAge) else null
            }

            else -> {
                val row = value.value as QuoteRow?
                if (row != null) freshnessAt(row, now.value, ReadingConverters.maxAge) else null
            }
        }
    }
}
