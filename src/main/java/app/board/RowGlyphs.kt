package app.board

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.TrendingDown
import androidx.compose.material.icons.automirrored.outlined.TrendingFlat
import androidx.compose.material.icons.automirrored.outlined.TrendingUp
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.dashboard.Momentum
import app.mapping.severityColor
import app.ui.Dimens
import app.ui.RoomTheme
import app.ui.compose

/*
 * The glyphs of a board row (WatchSheetContent2), in the compiled form it calls them in: the risk
 * indicator, the sparkline and the momentum arrow.
 */

/** A thin bar [height] dp tall in the colour of the asset's risk [level]. */
@Suppress("UNUSED_PARAMETER")
fun assetIndicator(level: String, modifier: Modifier, height: Int, composer: Composer, changed: Int) = compose(composer) {
    Box(modifier.height(height.dp).background(severityColor(level).base))
}

/** The price series as a line, green when it ends at or above where it began and red otherwise. */
@Suppress("UNUSED_PARAMETER")
fun sparklineChart(points: List<Double>, modifier: Modifier, filled: Boolean, composer: Composer, changed: Int) = compose(composer) {
    val colors = RoomTheme.colors
    val line = if (points.size < 2 || points.last() >= points.first()) colors.up.base else colors.down.base
    Canvas(modifier) {
        if (points.size < 2) return@Canvas
        val low = points.min()
        val span = (points.max() - low).takeIf { it > 0.0 } ?: 1.0
        val path = Path()
        points.forEachIndexed { index, value ->
            val point = Offset(size.width * index / (points.size - 1), (size.height * (1.0 - (value - low) / span)).toFloat())
            if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
        }
        drawPath(path, line, style = Stroke(width = 1.5.dp.toPx()))
    }
}

/** The momentum arrow: up when confirming, flat when mixed, down when reversing. */
@Suppress("UNUSED_PARAMETER")
fun trendIcon(momentum: Momentum, modifier: Modifier?, composer: Composer, changed: Int) = compose(composer) {
    val colors = RoomTheme.colors
    val (icon, tint, label) = when (momentum) {
        Momentum.Confirming -> Triple(Icons.AutoMirrored.Outlined.TrendingUp, colors.up.base, "Momentum confirming")
        Momentum.Mixed -> Triple(Icons.AutoMirrored.Outlined.TrendingFlat, colors.textTertiary, "Momentum mixed")
        Momentum.Reversing -> Triple(Icons.AutoMirrored.Outlined.TrendingDown, colors.down.base, "Momentum reversing")
        Momentum.Unknown -> Triple(Icons.Outlined.HelpOutline, colors.textSubtle, "Momentum unknown")
    }
    Icon(icon, label, (modifier ?: Modifier).then(Modifier.height(Dimens.iconSmall)), tint = tint)
}
