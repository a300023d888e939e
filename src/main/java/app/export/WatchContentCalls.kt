package app.export

import androidx.compose.runtime.Composer
import app.dashboard.Tape
import app.dashboard.TapeEntry
import app.dashboard.TapeKind
import app.ui.compose
import java.time.Instant

/**
 * The Tape's pieces under the class name their Kotlin callers use (the file facade of
 * WatchContent.kt, which Kotlin can't name).
 */
typealias WatchContent = WatchContentCalls

object WatchContentCalls {
    /**
     * The Tape's summary by kind over [entries], as of [now] ([CategorySummary]). Compiled form, for
     * callers that hold a [composer].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ChangeRow(tape: Tape, entries: List<*>, now: Instant, composer: Composer, changed: Int) =
        compose(composer) { CategorySummary(tape, entries as List<TapeEntry>, now) }

    /** How [count] entries of [kind] are described ([app.export.describeKind]). */
    fun describeKind(kind: TapeKind, count: Int): String = app.export.describeKind(kind, count)
}
