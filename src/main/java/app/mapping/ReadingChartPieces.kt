@file:Suppress("EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.mapping

import android.content.Context
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chart.ChartSample
import app.ui.HapticType
import app.ui.Haptics
import app.ui.LocalHaptics
import app.ui.Palette
import java.time.format.DateTimeFormatter

/*
 * What the first commit's reading chart (ReadingChart.kt) calls in package app.mapping, written from
 * it.
 */

/** A span the chart shades: a hold from [fromMs] until [untilMs]. */
class ChartEpisode(val fromMs: Long, val untilMs: Long)

/** The colours a chart takes from a scheme. */
object SchemeColors {
    /** The scheme's accent, as one colour. */
    fun accent(scheme: Palette): Color = scheme.accent.base
}

/** The formats a chart's readout uses. */
object ChartFormats {
    val timeFormat: DateTimeFormatter get() = ChartMath.timeFormat
}

/** The haptics a chart answers a hold with. */
object RiskPolicyHolder {
    val RiskPolicyLocal: CompositionLocal<Haptics> get() = LocalHaptics
}

/** Every value of the series, its runs in order. */
fun ChartLine.flattenValues(): List<Double> = flattenValues

/** A hold on the chart at [atMs]: a press felt. */
@Suppress("UNUSED_PARAMETER")
fun Haptics.onChartHold(context: Context, atMs: Long) = perform(HapticType.Press)

/** The time at [fraction] of [fromMs]..[untilMs]. */
private fun timeAt(fraction: Float, fromMs: Long, untilMs: Long): Long =
    fromMs + ((untilMs - fromMs) * fraction.coerceIn(0f, 1f).toDouble()).toLong()

/**
 * What [series] hold at [fraction] of the window [fromMs]..[untilMs]: each series' last reading at or
 * before that time (its first when none is earlier), null for a series with none.
 */
fun ChartMath.timeWindow(series: List<ChartLine>, fraction: Float, fromMs: Long, untilMs: Long): ChartSample {
    val atMs = timeAt(fraction, fromMs, untilMs)
    val values = series.map { line ->
        val points = line.runs.flatMap { run -> run.times.zip(run.values) }.sortedBy { it.first }
        (points.lastOrNull { it.first <= atMs } ?: points.firstOrNull())?.second
    }
    return ChartSample(atMs, values)
}

/**
 * Follows one finger across the chart: [onTouch] gets its place as a fraction of the width while it
 * is down and null once it lifts; held still past the long-press time, [onHold] gets the time under it.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun PointerInputScope.trackChartTouch(
    onTouch: (Float?) -> Unit,
    series: List<ChartLine>,
    fromMs: Long,
    untilMs: Long,
    onHold: (Long) -> Unit,
) {
    fun fraction(x: Float) = if (size.width > 0) (x / size.width).coerceIn(0f, 1f) else 0f
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        var at = fraction(down.position.x)
        onTouch(at)
        var held = false
        while (true) {
            // A finger held still sends no events, so the wait ends at the long-press time.
            val event = if (held) awaitPointerEvent() else withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) { awaitPointerEvent() }
            if (event == null) {
                held = true
                onHold(timeAt(at, fromMs, untilMs))
                continue
            }
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) break
            at = fraction(change.position.x)
            onTouch(at)
            if (!held && change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) {
                held = true
                onHold(timeAt(at, fromMs, untilMs))
            }
        }
        onTouch(null)
    }
}

/**
 * The chart's drawing: the holds shaded in [faint], the threshold as a dashed line, each series'
 * runs in [line] (backfilled runs dashed) between [yLo] and [yHi], and the touched time as a rule
 * in [ink].
 */
fun DrawScope.drawReadingLines(
    line: Color,
    threshold: Double?,
    series: List<ChartLine>,
    touched: ChartSample?,
    yLo: Double,
    yHi: Double,
    holds: List<ChartEpisode>,
    fromMs: Long,
    span: Double,
    ink: Color,
    faint: Color,
) {
    val pad = 8f
    holds.forEach { hold ->
        val start = timeToX(fromMs, span, this, hold.fromMs)
        val end = timeToX(fromMs, span, this, hold.untilMs)
        drawRect(faint, Offset(start, 0f), androidx.compose.ui.geometry.Size(end - start, size.height))
    }
    val dashes = PathEffect.dashPathEffect(floatArrayOf(8f, 6f))
    threshold?.let {
        val y = valueToY(yLo, yHi, pad, this, it)
        drawLine(ink.copy(alpha = 0.6f), Offset(0f, y), Offset(size.width, y), 1.5f, pathEffect = dashes)
    }
    series.forEach { chartLine ->
        chartLine.runs.forEach { run ->
            val path = Path()
            run.times.zip(run.values).forEachIndexed { i, (t, v) ->
                val x = timeToX(fromMs, span, this, t)
                val y = valueToY(yLo, yHi, pad, this, v)
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            drawPath(path, line, style = Stroke(width = 2f, pathEffect = if (run.dashed) dashes else null))
        }
    }
    touched?.let {
        val x = timeToX(fromMs, span, this, it.atMs)
        drawLine(ink, Offset(x, 0f), Offset(x, size.height), 1f)
    }
}

/** A line of text in [style] and [color]. */
@androidx.compose.runtime.Composable
fun TextComposable(
    text: String,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    style: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle.Default,
    color: Color = Color.Unspecified,
) = androidx.compose.material3.Text(text, modifier, color = color, style = style)

/** `Spacing.space`: the single 8 dp step. */
val app.ui.Spacing.space: androidx.compose.ui.unit.Dp get() = spaceSingle
