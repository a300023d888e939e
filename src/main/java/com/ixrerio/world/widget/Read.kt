/*
 * Holds one stored widget read and works out all its display text at construction from the stored
 * values, the current time and the phone's connectivity. It gets a connectivity-aware reading
 * state from toReadingSaid, adjusts freshness, and builds the time label, ribbon, chip and spoken
 * text. They follow one precedence: no saved time first, then offline, then not updating, then the
 * source. Read.of builds an instance from Glance Preferences.
 */
package com.ixrerio.world.widget

import android.content.Context
import android.net.ConnectivityManager
import androidx.datastore.preferences.core.Preferences
import app.main.ReadingState
import app.main.isConnected
import app.main.toReadingSaid
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

internal class Read(
    val regime: String,
    val evidence: String,
    val source: String,
    val observedAt: Long,
    val now: Long,
    state: String? = null,
    online: Boolean = true,
    use24hour: Boolean = true,
    zone: ZoneId = ZoneId.systemDefault(),
    locale: Locale = Locale.getDefault(),
) {
    /**
     * An observedAt of 0 is passed as a null instant, so toReadingSaid sees that no read was
     * saved.
     */
    private val said = toReadingSaid(online, if (observedAt == 0L) null else Instant.ofEpochMilli(observedAt), Instant.ofEpochMilli(now))

    /** An offline phone downgrades a live read to cached. */
    val freshness: Freshness = run {
        // freshnessOf judges the raw freshness from the read's age, source and stored state.
        val raw = PulseWidget.freshnessOf(observedAt, now, source, state)
        if (said.state == ReadingState.Offline && raw == Freshness.Live) Freshness.Cached else raw
    }

    /**
     * Null when no read was saved; otherwise text such as "yesterday at 9:15 PM".
     */
    val at: String? = observedAt.takeIf { it != 0L }?.let {
        readTime(it, now, use24hour, zone, locale)
    }

    val offline: Boolean = said.state == ReadingState.Offline
    /**
     * For example, an offline phone with yesterday's read at 21:15 gives ["Offline", "yest.
     * 21:15"]; online with today's read gives ["14:05"]. Offline with today's read gives
     * ["Offline", "14:05"], because listOfNotNull drops the null shortDay.
     */
    val ribbon: List<String> = observedAt.takeIf { it != 0L }?.let { readTimeParts(it, now, use24hour, zone, locale) }?.let { parts ->
        when {
            offline -> listOf("Offline", listOfNotNull(parts.shortDay, parts.clock).joinToString(" "))
            parts.shortDay == null -> listOf(parts.clock)
            else -> listOf(parts.shortDay, parts.clock)
        }
    } ?: listOf(if (offline) "Offline" else "no read")
    /**
     * Order matters: an offline phone shows "Offline" even when freshness is also Unavailable.
     */
    val chip: String = when {
        at == null -> if (offline) "Offline · no read yet" else "No read yet"
        said.state == ReadingState.Offline -> "Offline · $at"
        freshness == Freshness.Unavailable -> "Not updating · $at"
        // With a blank source, the chip is just the time text, with no separator.
        source.isBlank() -> at
        else -> "$source · $at"
    }

    /**
     * Sentence form with the same precedence as chip; a blank source falls back to a fixed name.
     */
    val spoken: String = when {
        at == null && offline -> "Offline, no read yet. Tap to refresh when the phone is back online."
        at == null -> "No read yet. Tap to refresh."
        said.state == ReadingState.Offline ->
            "Offline, last read $at. Tap to refresh when the phone is back online."
        freshness == Freshness.Unavailable ->
            "Not updating, last read $at. Tap to refresh."
        else -> "Read $at, from ${source.ifBlank { "Velmora" }}. Tap to refresh."
    }

    companion object {
        /** The read stored in the widget's state, as of now, with this phone's connectivity and clock format. */
        fun of(context: Context, prefs: Preferences): Read {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            // Without a connectivity service, or when the check fails, the phone counts as online.
            val online = if (connectivity == null) true else runCatching {
                isConnected(connectivity.getNetworkCapabilities(connectivity.activeNetwork))
            }.getOrDefault(true)
            // Arguments are positional in constructor order; zone and locale keep their system
            // defaults.
            return Read(
                prefs[PulseWidget.REGIME] ?: "No market read yet",
                prefs[PulseWidget.EVIDENCE] ?: "Open Velmora Scope to refresh",
                prefs[PulseWidget.SOURCE] ?: "",
                // A stored time of 0 means no read has been saved yet.
                prefs[PulseWidget.OBSERVED_AT] ?: 0L,
                System.currentTimeMillis(),
                prefs[PulseWidget.STATE],
                online,
                android.text.format.DateFormat.is24HourFormat(context),
            )
        }
    }
}
