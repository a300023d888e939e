package app.chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.market.SemanticsFormatter
import app.mapping.drawReadingChart
import app.mapping.drawText
import app.ui.Spacing

/** The window buttons, one per [ChartMath.ranges] entry; the selected one is marked. */
@Composable
internal fun RangeButtons(selected: String, onSelect: (String) -> Unit) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.s),
    ) {
        for (range in ChartMath.ranges) {
            FilterChip(
                selected = range == selected,
                onClick = { onSelect(range) },
                label = { Text(range) },
            )
        }
    }
}

/** One peer that can be compared, with a checkbox. */
@Composable
internal fun TokenToggle(token: CompareChoice, checked: Boolean, enabled: Boolean, onToggle: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Checkbox, onValueChange = { onToggle() }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
        Text(token.symbol.uppercase(), Modifier.weight(1f))
    }
}

/** The token's own line with its move, low and high, window dates and notes. */
@Composable
internal fun HistoryChartBody(state: Drawn, range: String) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        drawText("$range: ${ChartMath.describeMove(state.first, state.last)}", maxLines = 3)
        drawReadingChart(
            listOf(state.line), emptyList(), state.startMs, state.nowMs, "${state.line.label} price, $range",
            formatValue = priceFormatter,
        )
        drawText("Low ${priceFormatter(state.low)} · high ${priceFormatter(state.high)}", maxLines = 1)
        DateRangeFooter(state.startMs, state.nowMs)
        BackfillNote(state.backfilled)
        state.note?.let { drawText(it, maxLines = 4) }
        if (state.sampling.isNotBlank()) drawText(state.sampling, maxLines = 3)
    }
}

/** The compared lines, indexed to 100 at their start, with a legend line for each. */
@Composable
internal fun ComparisonChartBody(state: CompareDrawn, seriesColors: List<Color>) {
    val values = state.series.flatMap { it.flattenValues }
    val low = values.minOrNull() ?: 0.0
    val high = values.maxOrNull() ?: 0.0
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        drawReadingChart(
            state.series, emptyList(), state.startMs, state.nowMs,
            "${state.series.joinToString(", ") { it.label }} indexed to 100", formatValue = indexWordsFormatter,
        )
        state.series.forEachIndexed { index, line ->
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.s), verticalAlignment = Alignment.CenterVertically) {
                Canvas(Modifier.height(10.dp).fillMaxWidth(0.05f)) {
                    drawLine(seriesColors[index % seriesColors.size], Offset(0f, size.height / 2), Offset(size.width, size.height / 2), 2.dp.toPx())
                }
                drawText(SemanticsFormatter(19)(line) as String, maxLines = 1)
            }
        }
        drawText("Low ${indexWordsFormatter(low)} · high ${indexWordsFormatter(high)}", maxLines = 1)
        DateRangeFooter(state.startMs, state.nowMs)
        if (state.notHeld.isNotEmpty()) drawText("Not held: ${state.notHeld.joinToString(", ")}.", maxLines = 3)
        if (state.stopped.isNotEmpty()) drawText("Stopped: ${state.stopped.joinToString("; ")}.", maxLines = 3)
        BackfillNote(state.backfilled)
        if (state.sampling.isNotBlank()) drawText(state.sampling, maxLines = 3)
    }
}
