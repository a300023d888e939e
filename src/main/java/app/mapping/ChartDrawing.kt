@file:JvmName("ChartDrawing")

package app.mapping

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.Borders
import app.ui.CommitEventSink
import app.ui.Dimens
import app.ui.HapticType
import app.ui.LocalCommitSink
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.drawScrubMarker
import app.ui.markerColor
import app.ui.rememberChartMeasurer
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Scrubbable line chart of [series]: dragging across it shows a floating label with
 * [valueText] of the value at the nearest point. Fewer than two points render an empty panel.
 */
@Composable
fun drawScrubChart(
    series: List<Double>,
    description: String,
    modifier: Modifier,
    valueText: (Double) -> String,
    height: Float,
    enabled: Boolean,
) {
    val sc = RoomTheme.currentScheme()

    // With fewer than two points, size - 1 would be a zero divisor in the x mapping, and
    // maxBy/minBy would throw on an empty list.
    if (series.size < 2) {
        Box(
            modifier
                .fillMaxWidth()
                .height(height.dp)
                .background(sc.panel, RoundedCornerShape(Dimens.cornerMedium))
                .semantics { contentDescription = description },
        )
        return
    }

    // Rising colours when the series ends at or above where it started.
    val lineColors = if (series.last() >= series.first()) sc.rising else sc.falling
    val markerColor = sc.markerColor
    val hapticSink = LocalCommitSink.current
    val measurer = rememberChartMeasurer()

    // Indices of the highest and lowest values; snapping onto one gives a distinct haptic.
    val ringMaxIndex = remember(series) { series.indices.maxBy { series[it] } }
    val ringMinIndex = remember(series) { series.indices.minBy { series[it] } }
    // A null value means no scrub is in progress. Ending or cancelling the drag clears it, which
    // hides the marker and the label.
    val scrubIndex = remember { mutableStateOf<Int?>(null) }
    val chartSize = remember { mutableStateOf(IntSize.Zero) }
    // Last index handed to a haptic commit: haptics fire only when the scrub snaps to a new
    // index. `-1` = clear, so the first snap fires.
    val lastHapticIndex = remember { mutableIntStateOf(-1) }
    val lastHapticTime = remember { mutableStateOf(0L) }

    Column(modifier.fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(height.dp)
                .onSizeChanged { chartSize.value = it }
                .pointerInput(series, enabled) {
                    if (!enabled) {
                        scrubIndex.value = null
                        return@pointerInput
                    }
                    detectHorizontalDragGestures(
                        onDragStart = { down ->
                            updateScrubIndex(
                                ringMaxIndex,
                                ringMinIndex,
                                hapticSink,
                                series,
                                chartSize,
                                scrubIndex,
                                lastHapticIndex,
                                lastHapticTime,
                                down.x,
                            )
                        },
                        onDragEnd = { scrubIndex.value = null },
                        onDragCancel = { scrubIndex.value = null },
                    ) { change, _ ->
                        updateScrubIndex(
                            ringMaxIndex,
                            ringMinIndex,
                            hapticSink,
                            series,
                            chartSize,
                            scrubIndex,
                            lastHapticIndex,
                            lastHapticTime,
                            change.position.x,
                        )
                    }
                }
                .semantics { contentDescription = description },
        ) {
            val lineColor = lineColors.line
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height.dp),
            ) {
                drawSeriesLine(series, lineColor)
                scrubIndex.value?.let { index ->
                    drawScrubMarker(measurer, markerColor, series, index, sc)
                }
            }
            val index = scrubIndex.value
            if (index != null) {
                val width = chartSize.value.width
                drawLabel(
                    valueText(series[index]),
                    null,
                    if (width > 0) (width * index).toFloat() / (series.size - 1) else 0f,
                    width,
                )
            }
        }
    }
}

/**
 * Floating scrub-value label: a rounded chip with a primary value and an optional muted
 * sub-line, placed horizontally at [anchorX] within a container [containerWidth] px wide.
 */
@Composable
fun drawLabel(
    description: String,
    detail: String?,
    anchorX: Float,
    containerWidth: Int,
) {
    val cxn = RoomTheme.currentScheme()
    // Measured chip size, so the chip can be centred on the reading and kept on-screen.
    val labelSize = remember { mutableStateOf(IntSize.Zero) }
    val chipShape = RoundedCornerShape(Dimens.cornerSmall)

    Column(
        modifier = Modifier
            .onSizeChanged { labelSize.value = it }
            .offset {
                val x = (anchorX - labelSize.value.width / 2f).roundToInt()
                // The chip is centred on the anchor and then clamped inside the container.
                // maxOf(0, …) keeps the bounds ordered when the chip is wider than the container,
                // because coerceIn throws if max < min.
                IntOffset(x.coerceIn(0, maxOf(0, containerWidth - labelSize.value.width)), 0)
            }
            .background(cxn.raised, chipShape)
            .border(Borders.thin, cxn.outline, chipShape)
            .padding(horizontal = Spacing.chipHorizontal, vertical = Spacing.chipVertical),
    ) {
        Text(
            description,
            color = cxn.ground,
            maxLines = 1,
            style = TabularTextStyles.unitStyle,
        )
        if (detail != null) {
            Text(
                detail,
                color = cxn.inkDim,
                maxLines = 1,
                style = TabularTextStyles.subtitleStyle,
            )
        }
    }
}

/**
 * Maps a horizontal pointer position to the nearest point index. When the index changes, a
 * haptic fires: [HapticType.ScrubExtreme] on the highest or lowest point, otherwise
 * [HapticType.Scrub] at most once per 32 ms.
 */
fun updateScrubIndex(
    maxIndex: Int,
    minIndex: Int,
    haptic: CommitEventSink,
    series: List<Double>,
    chartSize: MutableState<IntSize>,
    scrubIndex: MutableState<Int?>,
    lastHapticIndex: MutableIntState,
    lastHapticTime: MutableState<Long>,
    x: Float,
) {
    val width = chartSize.value.width
    var index = 0
    // Before the first layout the width is 0. Then x / 0 gives Infinity or NaN, and roundToInt
    // throws on NaN, so the index falls back to 0.
    if (width > 0) {
        // The step between points is width / (size - 1). For example, with width 300 px and 4
        // points the step is 100, so x = 149 gives 1.49, which rounds to 1, and x = 151 rounds to
        // 2. The coerceIn is needed because the drag can move past either edge, giving a negative
        // x or an x beyond the width.
        index = (x / (chartSize.value.width.toFloat() / (series.size - 1)))
            .roundToInt()
            .coerceIn(0, series.lastIndex)
    }
    scrubIndex.value = index
    if (index != lastHapticIndex.intValue) {
        // The index is recorded before the throttle check, so a throttled snap will not fire later
        // while the pointer stays on that index.
        lastHapticIndex.intValue = index
        val now = System.nanoTime()
        if (index != maxIndex && index != minIndex) {
            // The index was already recorded above, so a throttled tick is dropped rather than
            // retried. The timestamp is left alone, which means the 32 ms window counts from the
            // last haptic that actually fired. System.nanoTime is in nanoseconds, so 32 ms is
            // 32_000_000.
            if (now - lastHapticTime.value <= 32_000_000L) return
            haptic.commit(HapticType.Scrub)
        } else {
            haptic.commit(HapticType.ScrubExtreme)
        }
        lastHapticTime.value = now
    }
}

/** Strokes the series as a line over a vertical gradient fill down to the bottom edge. */
fun DrawScope.drawSeriesLine(series: List<Double>, color: Color) {
    val min = series.min()
    // Flat-series guard so the y mapping never divides by zero.
    val range = (series.max() - min).takeIf { abs(it) > 1e-12 } ?: 1.0
    val curve = Path()
    for (i in series.indices) {
        val point = pointOffset(series, i, min, range)
        if (i == 0) {
            curve.moveTo(point.x, point.y)
        } else {
            curve.lineTo(point.x, point.y)
        }
    }
    // Area fill under the line: close the path down to the baseline.
    val fill = Path()
    fill.addPath(curve)
    // The curve runs from x = 0 to x = size.width, so these two lines close the area along the
    // bottom edge.
    fill.lineTo(size.width, size.height)
    fill.lineTo(0f, size.height)
    fill.close()
    drawPath(
        fill,
        Brush.verticalGradient(
            listOf(color.copy(alpha = 0.22f), color.copy(alpha = 0f)),
            endY = size.height,
        ),
    )
    drawPath(
        curve,
        color,
        style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round),
    )
}

/** Position of point [i]: index -> x across the full width, value -> y inside a vertical inset. */
fun DrawScope.pointOffset(
    series: List<Double>,
    i: Int,
    min: Double,
    range: Double,
): Offset {
    val inset = 2.dp.toPx() + 1.dp.toPx()
    val x = size.width * i / (series.size - 1)
    // Higher values sit nearer the top. For example, with height 100 px and an inset of 3 px, the
    // maximum lands at y = 3 and the minimum at y = 97.
    val y = inset + ((1 - (series[i] - min) / range) * (size.height - 2f * inset)).toFloat()
    return Offset(x, y)
}
