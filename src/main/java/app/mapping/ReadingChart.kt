/*
 * Draws reading lines on a Canvas with an optional touch readout. The y range spans every series
 * value plus the threshold, and the x span comes from fromMs..untilMs; timeToX and valueToY map
 * time and value into canvas coordinates. A remembered touch position drives ChartMath.timeWindow,
 * whose result both the drawing and the label box use.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.mapping

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.Instant

/**
 * A line chart of [series] over [fromMs]..[untilMs], with [holds] passed to the drawing and an
 * optional [threshold] kept inside the value range. When [formatValue] is given, touching the chart
 * shows the time and the value(s) under the finger.
 */
@Composable
fun drawReadingChart(
    series: List<ChartLine>,
    holds: List<ChartEpisode>,
    fromMs: Long,
    untilMs: Long,
    description: String,
    modifier: Modifier = Modifier,
    threshold: Double? = null,
    height: Dp = 180.dp,
    formatValue: ((Double) -> String)?,
) {
    val thresholdV = threshold
    val s = SchemeColors.accent(RoomTheme.currentScheme())
    // Adding the threshold to the values widens yLo..yHi around it, which is how it stays inside
    // the drawn range.
    val values = buildList {
        series.forEach { addAll(it.flattenValues()) }
        thresholdV?.let { add(it) }
    }
    // With no series values and no threshold the range falls back to 0..1; values 3.0 and 7.5 with
    // threshold 9.0 give yLo 3.0 and yHi 9.0.
    val yLo = values.minOrNull() ?: 0.0
    val yHi = values.maxOrNull() ?: 1.0
    // A span below 1 ms is raised to 1, so timeToX never divides by zero; untilMs equal to fromMs
    // gives 1.0.
    val sharedSpan = ((untilMs - fromMs).takeIf { it >= 1L } ?: 1L).toDouble()

    // Null while nothing is touched; writing it from the gesture handler recomposes the chart and
    // recomputes data.
    val view = remember { mutableStateOf<Float?>(null) }
    // data stays null without a touch, so the lines are drawn without a picked point and no label
    // box appears.
    val data = if (view.value != null) {
        ChartMath.timeWindow(series, view.value ?: 0.0f, fromMs, untilMs)
    } else {
        null
    }
    // The engine comes from a composition local and receives each hold reported by the gesture
    // handler together with the context.
    val engine = RiskPolicyHolder.RiskPolicyLocal.current
    val ctx = LocalContext.current
    val text = RoomTheme.currentScheme().titleText
    val textFaint = RoomTheme.currentScheme().panel
    val cell = SchemeColors.accent(RoomTheme.currentScheme())
    Box(modifier = modifier
        .fillMaxWidth()
        .height(height)) {
        val described = Modifier
            .fillMaxSize()
            .semantics { contentDescription = description }
        // Without formatValue no pointer input is installed, so touches and holds do nothing.
        val touch = if (formatValue == null) {
            Modifier
        } else {
            val onTouch: (Float?) -> Unit = { view.value = it }
            val onHold: (Long) -> Unit = { engine.onChartHold(ctx, it) }
            // series, fromMs and untilMs are keys, so the handler restarts with fresh data when
            // any of them changes.
            Modifier.pointerInput(series, fromMs, untilMs) {
                trackChartTouch(onTouch, series, fromMs, untilMs, onHold)
            }
        }
        Canvas(modifier = described.then(touch)) {
            drawReadingLines(s, thresholdV, series, data, yLo, yHi, holds, fromMs, sharedSpan, text, textFaint)
        }

        if (formatValue != null && data != null) {
            // Touches on the left half put the label on the right, and the other way round.
            val shortScale = (view.value ?: 0.0f) < 0.5f
            val timeLabel = ChartFormats.timeFormat.format(Instant.ofEpochMilli(data.atMs))
            // One series puts the value above the time; several put the time first and then one
            // line per series by index, e.g. values [4.2] for two series read time, 4.2, then no
            // reading held.
            val held = if (series.size <= 1) {
                val y = data.values.firstOrNull()
                (y?.let(formatValue) ?: "no reading held") + "\n" + timeLabel
            } else {
                timeLabel + series.indices.joinToString("") { i ->
                    "\n" + (data.values.getOrNull(i)?.let(formatValue) ?: "no reading held")
                }
            }
            TextComposable(
                text = held,
                modifier = Modifier
                    .align(if (shortScale) Alignment.TopEnd else Alignment.TopStart)
                    .background(textFaint, RoundedCornerShape(Radii.small))
                    .border(Strokes.hairline, cell, RoundedCornerShape(Radii.small))
                    .padding(horizontal = Spacing.spaceDouble, vertical = Spacing.space),
                style = TabularTextStyles.metaStyle,
                color = text,
            )
        }
    }
}

/** Horizontal position of [timeMs] on the canvas, clamped to its width. */
fun timeToX(fromMs: Long, span: Double, scope: DrawScope, timeMs: Long): Float =
    (((timeMs - fromMs) / span).coerceIn(0.0, 1.0) * scope.size.width).toFloat()

/** Vertical position of [value], [yHi] at the top and [yLo] at the bottom, inset by [pad]; a flat range sits in the middle. */
fun valueToY(yLo: Double, yHi: Double, pad: Float, scope: DrawScope, value: Double): Float {
    val bottom = scope.size.height - pad
    val range = yHi - yLo
    // The negated comparison also catches a zero, negative or NaN range, which all sit midway
    // between the insets.
    if (!(range > 0.0)) {
        return (pad + bottom) / 2.0f
    }
    // Height 100, pad 10, yLo 0, yHi 10 and value 5 give bottom 90 and (1 - 0.5) * 80 + 10 = 50.
    return ((1 - (value - yLo) / range) * (bottom - pad) + pad).toFloat()
}
