package app.mapping

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.PanelStyle
import app.time.RelativeTime
import app.ui.Palette
import app.ui.Radii
import app.ui.ToggleStyles
import app.ui.rememberChartMeasurer
import java.time.Instant

/*
 * What the first commit's panel, label box and value row (Panel.kt, LabelBox.kt, LabeledValueRow.kt)
 * call in package app.mapping, written from those callers.
 */

/** The clock the screens age readings against. */
internal val LocalClock get() = com.ixrerio.world.design.LocalClock

/** A box that knows its own constraints, its content aligned by [contentAlignment] (top start when null). */
@Composable
fun ImageSection(
    modifier: Modifier,
    contentAlignment: Alignment?,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    BoxWithConstraints(modifier, contentAlignment ?: Alignment.TopStart) { content() }
}

/** [itemCount] cells at least [minCellWidth] dp wide, in as many columns as fit, [gap] apart. */
@Composable
fun BoxWithConstraintsScope.AdaptiveColumnsContent(
    itemCount: Int,
    minCellWidth: Float,
    gap: Dp,
    content: @Composable (Int) -> Unit,
) {
    app.theme.AdaptiveColumnsContent(itemCount, minCellWidth.dp, gap) { index, cell ->
        Box(cell) { content(index) }
    }.Content(this)
}

/** The text measurer that labels are measured with. */
@Composable
fun rememberLabelMeasurer(): TextMeasurer = rememberChartMeasurer()

/**
 * A value a row shows: the number picked from a reading and the time it was observed; [label]
 * makes the row's spoken text.
 */
class ValueSetter(private val value: Double?, private val observedAt: Instant?) {
    fun pick(): Double? = value

    fun timestamp(): Instant? = observedAt

    /** The label, the value as shown and when it was observed, spoken as one text. */
    fun label(label: String, shown: String, moment: String): String = "$label: $shown, $moment"
}

/** When [time] was, against [now] ("5 minutes ago"); "time unknown" when nothing says. */
fun dateText(time: Instant?, now: Instant): String =
    time?.let { RelativeTime.describe(it, now) } ?: "time unknown"

/** The visible text of a value row, in [valueStyle]. */
@Composable
fun ReadingText(
    text: String,
    value: ValueSetter,
    trailing: O0.r_2?,
    valueStyle: TextStyle,
) {
    com.ixrerio.world.design.ReadingText(text, style = valueStyle)
}

/**
 * A panel's body filled with [color] on [scope]: only the outer corners of its stack (by this place
 * in it) are round, so joined panels meet square.
 */
fun PanelStyle.draw(scope: DrawScope, color: Color) = with(scope) {
    val round = CornerRadius(Radii.card.toPx())
    val top = if (isTopEdge()) round else CornerRadius.Zero
    val bottom = if (isBottomEdge()) round else CornerRadius.Zero
    val body = Path().apply {
        addRoundRect(RoundRect(0f, 0f, size.width, size.height, top, top, bottom, bottom))
    }
    drawPath(body, color)
}

/** The overlay tone of [scheme]'s roles. */
fun ToggleStyles.overlayColor(scheme: Palette): Color = overlayColor(scheme.roles)
