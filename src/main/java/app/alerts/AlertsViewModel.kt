/*
 * Exposes the repository's alert session as state for the Tape screen, in two forms: the full tape
 * combined with its cleared marker, and the entries from the last three days. Both flows read at
 * most MAX_ALERT_HISTORY events and turn each one into a TapeEntry through the private mapper. A
 * companion bridge exposes that mapper to outside callers.
 */
package app.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.TapeKind as AlertKind
import app.dashboard.SentinelEvent as Detail
import app.dashboard.Freshness
import app.dashboard.Tape
import app.dashboard.TapeEntry
import app.sync.WorldRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class AlertsViewModel @Inject constructor(
    val repository: WorldRepository,
) : ViewModel() {
    /**
     * The clock is a field, so the retention cutoff is read from it and not from Instant directly.
     */
    val now: () -> Instant = Instant::now

    /**
     * This re-emits whenever either repository flow changes. WhileSubscribed(5000) keeps the
     * upstream alive for five seconds after the last collector leaves; until the first emission,
     * collectors see an empty Tape.
     */
    val tape: StateFlow<Tape> = combine(
        repository.observeSession(MAX_ALERT_HISTORY),
        repository.tapeCleared(),
    ) { alerts, cleared ->
        Tape(alerts.map { it.toAlert() }, cleared, alerts.size)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Tape(emptyList(), null, 0))

    val recent: StateFlow<RecentAlerts> = repository.observeSession(MAX_ALERT_HISTORY)
        .map { alerts ->
            val cutoff = now().minus(RETENTION)
            // The cutoff is computed again on each emission, and isAfter is strict. With now at
            // day 4, 10:00, an entry raised at exactly day 1, 10:00 is dropped.
            RecentAlerts(alerts.map { it.toAlert() }.filter { it.at.isAfter(cutoff) }, null)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), RecentAlerts(emptyList(), null))

    /** The tape, under the name the Tape screen reads. */
    val alertsState: StateFlow<Tape> get() = tape

    /** The recent entries, under the name the Tape screen reads. */
    val clearedState: StateFlow<ClearedSummary> get() = recent

    /**
     * toAlert reaches the private extension through with(vm).
     */
    companion object {
        @JvmField
        val RETENTION: Duration = Duration.ofDays(3)
        val MAX_ALERT_HISTORY = 40

        /** The tape entry of [event], as [vm] maps it (for the tape's merge in app.sync). */
        @JvmStatic
        fun toAlert(vm: AlertsViewModel, event: Detail): TapeEntry = with(vm) { event.toAlert() }
    }

    /**
     * The channel is checked before the title. Channel "alert" with title "unusual" gives
     * AlertFired, and channel "news" with title "Unusual" gives Abnormality. No branch yields
     * Silence.
     */
    private fun Detail.toAlert(): TapeEntry {
        val route = deepLink
        val kind = when {
            channel.equals("alert", ignoreCase = true) -> AlertKind.AlertFired
            channel.equals("anomaly", ignoreCase = true) -> AlertKind.Abnormality
            title.equals("unusual", ignoreCase = true) -> AlertKind.Abnormality
            else -> AlertKind.Movement
        }
        // Every mapped entry is marked Live and uses raisedAt for both times. A non-blank channel
        // becomes one fixed provider label, and a blank one leaves provider null.
        return TapeEntry(
            id = id,
            line = title,
            kind = kind,
            at = raisedAt,
            provider = channel.takeIf { it.isNotBlank() }?.let { "Prism alerts" },
            observedAt = raisedAt,
            freshness = Freshness.Live,
            deepLink = route,
        )
    }
}
