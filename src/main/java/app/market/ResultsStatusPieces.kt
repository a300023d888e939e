package app.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cards.CardPosition
import app.dashboard.Investigation
import app.ui.RoomTheme
import app.ui.TypeScale
import app.ui.compose

/*
 * What ResultsStatusItem (a screening's status items in compiled form) calls.
 */

/** The providers that did not answer the screening; the screening's gaps follow its no-signal note. */
val Investigation.silentProviders: List<String>
    get() = sources.filter { it.status != "answered" }.map { it.provider }

/** The screening's raised signals, one line each ([describeSignal]). */
fun SignalSummary(result: Investigation, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    compose(composer) {
        Column(withScreenPadding(modifier)) {
            for (signal in result.activeSignals) {
                Text(describeSignal(signal), color = RoomTheme.colors.textPrimary, style = TypeScale.body)
            }
        }
    }

/** Who the screening asked, on its own card ([showSourcesSummary] of its sources). */
fun showSourcesSummary(result: Investigation, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    compose(composer) { Box(modifier) { showSourcesSummary(result.sources, CardPosition.Single) } }
