package app.main

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import app.dashboard.InvestigationSignal
import app.nav.SavedStateViewModel

/**
 * Kinds without an explicit return yield Unit, including kind 5, which only casts and throws on a
 * non-Long.
 */
class SemanticsCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> Unit
            1 -> { p1 as SemanticsPropertyReceiver; p1.heading() }
            2 -> Unit
            3 -> { p1 as SemanticsPropertyReceiver; p1.liveRegion = LiveRegionMode.Polite }
            4 -> { p1 as SemanticsPropertyReceiver; p1.liveRegion = LiveRegionMode.Polite }
            5 -> p1 as Long
            6 -> { p1 as SemanticsPropertyReceiver; p1.heading() }
            7 -> Unit
            8 -> return "Filed as a room."
            9 -> { p1 as CreationExtras; return SavedStateViewModel(p1.createSavedStateHandle()) }
            10 -> { p1 as NavDestination; return p1.id }
            11 -> { p1 as NavOptionsBuilder; p1.restoreState = true }
            // Returns the parent graph only when this destination is its start destination;
            // otherwise null.
            12, 13 -> { p1 as NavDestination; return p1.parent?.takeIf { it.startDestinationId == p1.id } }
            14, 15, 16 -> { p1 as SemanticsPropertyReceiver; p1.liveRegion = LiveRegionMode.Polite }
            17, 18, 19 -> Unit
            // Null maps to the dash placeholder.
            20, 21, 22 -> return (p1 as String?) ?: "—"
            23 -> Unit
            24 -> {
                p1 as InvestigationSignal
                // Lower means more severe. Matching ignores case, and unknown severities sort last
                // as 4.
                return when (p1.severity.lowercase()) {
                    "critical" -> 0
                    "high" -> 1
                    "medium" -> 2
                    "low" -> 3
                    else -> 4
                }
            }
            25 -> { p1 as SemanticsPropertyReceiver; p1.liveRegion = LiveRegionMode.Polite }
            26, 27, 28 -> Unit
        }
        return Unit
    }
}
