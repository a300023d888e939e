package app.rewind

import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import java.time.Duration

/*
 * A rewound reading is history, so a live result read back from it is shown as cached.
 */

/** How old a rewound reading may be. */
@JvmField
internal val maxAge: Duration = Duration.ofMinutes(20)

/** Shows a live [result] as cached unless [kind] is [DisplayMode.Provider]. */
internal fun normalizeUnlessProvider(result: AlertResult?, kind: DisplayMode): AlertResult? =
    if (kind != DisplayMode.Provider && result is Live) Cached(result.value, result.at, result.provider) else result

/** Shows a live result as cached when [kind] is [DisplayMode.Held]. */
internal fun AlertResult.normalizeIfHeld(kind: DisplayMode?): AlertResult =
    if (kind == DisplayMode.Held && this is Live) Cached(value, at, provider) else this

/** The converters under one name, as the reading code and the Java callers reach them. */
object ReadingConverters {
    /** How old a rewound reading may be ([app.rewind.maxAge]). */
    val maxAge: Duration get() = app.rewind.maxAge

    /** [app.rewind.normalizeUnlessProvider]. */
    @JvmStatic
    fun normalizeUnlessProvider(result: AlertResult?, kind: DisplayMode): AlertResult? =
        app.rewind.normalizeUnlessProvider(result, kind)
}
