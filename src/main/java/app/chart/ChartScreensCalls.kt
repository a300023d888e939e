package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.mapping.drawText
import app.ui.Spacing
import app.ui.compose
import app.ui.components.ChoiceCard

/** A token's history chart as its section draws it ([HistoryState]). */
typealias ChartState = HistoryState

/**
 * The history screen's sections under the class name its callers in compiled form use (the file
 * facade of ChartScreens.kt, which Kotlin can't name).
 */
typealias ChartScreens = ChartScreenCalls

object ChartScreenCalls {
    /** The bottom spacing of each section below the range buttons. */
    val sectionModifier: Modifier = Modifier.padding(bottom = Spacing.m)

    /** The token's own chart for [range] ([Chart]). Compiled form, for callers that hold a [composer]. */
    @Suppress("UNUSED_PARAMETER")
    fun ChartSection(state: ChartState, range: String, onRetry: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Chart(state, range, onRetry, modifier) }

    /**
     * The tokens open to comparison, each toggled on or off through [onToggle]; three compared tokens
     * is the cap. Compiled form, for callers that hold a [composer].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun SeriesSection(choices: List<*>, compared: List<*>, onToggle: (Any?) -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { SeriesToggles(choices as List<CompareChoice>, compared as List<CompareChoice>, onToggle, modifier) }
}

/** The same toggles as the history screen's compared series. */
@Composable
private fun SeriesToggles(choices: List<CompareChoice>, compared: List<CompareChoice>, onToggle: (Any?) -> Unit, modifier: Modifier) {
    // With no tokens to offer, a hint replaces the card and no toggles are built.
    if (choices.isEmpty()) {
        drawText("Open the Board once and its tokens can be compared here.", modifier, maxLines = 3)
        return
    }
    // At the cap, chosen tokens stay enabled so they can still be turned off; unchosen ones are disabled.
    val full = compared.size >= 3
    ChoiceCard(modifier) {
        choices.forEach { token ->
            val chosen = token in compared
            TokenToggle(token = token, checked = chosen, enabled = chosen || !full, onToggle = { onToggle(token) })
        }
    }
}
