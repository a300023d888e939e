/*
 * Builds the history screen for one token: CompareScreen reads the view model's flows as state and
 * passes them to HistoryScaffold, which stacks the range buttons, the token's own chart, the
 * comparison chart and the token toggles. Chart and ComparisonPanel each switch on their state
 * type to pick a blank, fallback, retry, info or drawn card. Both retry cards share the single
 * onRetry callback. A second CompareScreen takes a Composer and runs the first inside compose.
 */
@file:JvmName("ChartScreens")

package app.chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mapping.BlankState
import app.mapping.FallbackState
import app.mapping.RetryFailure
import app.mapping.render
import app.mapping.drawText
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.components.ChartCard
import app.ui.components.ChoiceCard
import app.ui.components.InfoCard
import java.time.Instant
import androidx.compose.runtime.Composer
import app.ui.compose

/**
 * One bottom spacing, reused by the chart, comparison and toggle sections so their gaps match.
 */
private val screenPadding = Modifier.padding(bottom = Spacing.m)

@Composable
fun CompareScreen(
    onBack: () -> Unit,
    vm: CompareViewModel = viewModel(),
) {
    // Each flow is collected separately, so a change in any one of them recomposes the screen with
    // the latest values of all five.
    val range by vm.range.collectAsState()
    val chart by vm.chart.collectAsState()
    val compare by vm.compare.collectAsState()
    val compared by vm.compared.collectAsState()
    val choices by vm.candidates.collectAsState()
    // Until the chart is Drawn, the title falls back to the uppercased token id, so the title can
    // change once history loads.
    val title = when (val c = chart) {
        is Drawn -> c.line.label.uppercase()
        else -> vm.token.uppercase()
    }
    // The same vm::retry handler serves both the history failure and the comparison failure.
    HistoryScaffold(
        title = title, range = range, chart = chart, compare = compare, compared = compared,
        choices = choices, onRange = vm::setRange, onToggle = vm::toggleCompared, onRetry = vm::retry, onBack = onBack,
    )
}

/** The history screen: the token's own chart, then the comparison of the chosen tokens. */
@Composable
fun HistoryScaffold(
    title: String,
    range: String,
    chart: HistoryState,
    compare: CompareState,
    compared: List<CompareChoice>,
    choices: List<CompareChoice>,
    onRange: (String) -> Unit,
    onToggle: (CompareChoice) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    // The order of these calls sets the top-to-bottom order on screen, and the screen title gets "
    // history" appended.
    render(title = "$title history", onBack = onBack) {
        RangeButtons(selected = range, onSelect = onRange)
        Chart(chart, range, onRetry, screenPadding)
        ComparisonPanel(compare, onRetry, screenPadding)
        ComparedSeries(choices, compared, onToggle, screenPadding)
    }
}

@JvmName("HistoryBody")
@Composable
internal fun Chart(
    state: HistoryState,
    range: String,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    // NoDataState gets a blank card and EmptyState a fallback card about stored history. Empty
    // puts the range into its title, so "7D" reads "Nothing held for 7D".
    when (state) {
        NoDataState -> BlankState(modifier)
        EmptyState -> FallbackState("stored history", modifier)
        is Failed -> RetryFailure("History did not load", state.reason, onRetry, modifier)
        is Empty -> InfoCard(title = "Nothing held for $range", body = state.sentence, modifier = modifier)
        is Drawn -> ChartCard(modifier = modifier.fillMaxWidth()) {
            HistoryChartBody(state, range)
        }
    }
}

/** The first and last dates of the drawn window, in UTC. */
@Composable
fun DateRangeFooter(start: Long, end: Long) {
    // The start date takes weight 1f and so fills the spare width, which pushes the end date to
    // the right edge. Both dates are formatted in UTC, so an epoch millisecond of 0 reads
    // "1970-01-01" whatever the device zone.
    Row(Modifier.fillMaxWidth().padding(top = Spacing.xs)) {
        drawText(
            text = ChartMath.dateFormat.format(Instant.ofEpochMilli(start)),
            modifier = Modifier.weight(1f),
            color = RoomTheme.colors.text,
            maxLines = 1,
        )
        drawText(
            text = ChartMath.dateFormat.format(Instant.ofEpochMilli(end)),
            color = RoomTheme.colors.text,
            maxLines = 1,
        )
    }
}

/** The comparison chart, its series drawn in four theme colours. */
@Composable
internal fun ComparisonPanel(
    state: CompareState,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    when (state) {
        CompareNoData -> BlankState(modifier)
        CompareEmpty -> FallbackState("the comparison", modifier)
        is CompareFailed -> RetryFailure("The comparison did not load", state.reason, onRetry, modifier)
        is Unavailable -> InfoCard(title = "Nothing to compare", body = state.reason, modifier = modifier)
        is CompareDrawn -> {
            // Series colours are listed in fixed order, first to fourth, from the theme's compare
            // slots.
            val theme = RoomTheme.colors
            val seriesColors = listOf(
                theme.compareFirst.line,
                theme.compareSecond.line,
                theme.compareThird.line,
                theme.compareFourth.line,
            )
            ChartCard(modifier = modifier.fillMaxWidth()) {
                ComparisonChartBody(state, seriesColors)
            }
        }
    }
}

/** The tokens open to comparison, each toggled on or off. */
@Composable
private fun ComparedSeries(
    choices: List<CompareChoice>,
    compared: List<CompareChoice>,
    onToggle: (CompareChoice) -> Unit,
    modifier: Modifier,
) {
    // With no candidates, a hint replaces the toggle card and the function returns before building
    // it.
    if (choices.isEmpty()) {
        drawText("Open the Board once and its tokens can be compared here.", modifier, maxLines = 3)
        return
    }
    // The selection counts as full at three compared tokens. With three chosen, every unchosen
    // toggle is disabled, but the chosen ones stay enabled so they can still be switched off. With
    // two chosen, all toggles are enabled.
    val full = compared.size >= 3
    ChoiceCard(modifier) {
        choices.forEach { token ->
            val chosen = token in compared
            TokenToggle(
                token = token,
                checked = chosen,
                enabled = chosen || !full,
                onToggle = { onToggle(token) },
            )
        }
    }
}

/** Explains the dashed runs; shown only when some are drawn. */
@Composable
fun BackfillNote(shown: Boolean) {
    // When nothing is dashed, the note draws nothing at all rather than an empty row.
    if (!shown) return
    Row(
        Modifier.padding(top = Spacing.s),
        horizontalArrangement = Arrangement.spacedBy(Spacing.s),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LegendSwatch(RoomTheme.colors.highlight, dashed = true)
        drawText("Dashed: backfilled daily closes, one a day, not readings Prism took.", maxLines = 3)
    }
}

/** A short line sample in the given colour, hidden from accessibility services. */
@Composable
private fun LegendSwatch(color: Color, dashed: Boolean) {
    // An empty semantics block hides the swatch from accessibility services, leaving the text
    // beside it to explain the dashes. The line runs along the vertical middle, 5dp down in a 10dp
    // box. When dashed, the pattern is 4dp drawn and 3dp gap.
    Canvas(Modifier.size(20.dp, 10.dp).clearAndSetSemantics { }) {
        val y = size.height / 2
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 2.dp.toPx(),
            pathEffect = if (dashed) PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx())) else null,
        )
    }
}

/** [CompareScreen] on the given view model, for callers in compiled form. */
fun CompareScreen(onBack: () -> Unit, vm: CompareViewModel, composer: Composer, changed: Int) =
    compose(composer) { CompareScreen(onBack, vm) }
