package app.watch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dashboard.RiskLevel
import app.dashboard.WatchCategory
import app.ui.AccentColors
import app.ui.Corners
import app.ui.Palette
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TextStyles
import app.ui.compose

/*
 * The watch list's drift pieces, for callers in compiled form.
 */

/** The tone of a move: worse in the down tone, better in the up tone, the same in the neutral one. */
private fun Palette.toneOf(trend: RiskLevel?): AccentColors = when (trend) {
    RiskLevel.Worse -> down
    RiskLevel.Better -> up
    else -> neutral
}

/** The entry's current risk [label], in the tone of how it moved since it was saved ([trend]). */
@Suppress("UNUSED_PARAMETER")
fun DriftBadge(label: String, trend: RiskLevel?, composer: Composer, changed: Int) = compose(composer) {
    val tone = RoomTheme.currentScheme().toneOf(trend)
    val arrow = when (trend) {
        RiskLevel.Worse -> " \u2191"
        RiskLevel.Better -> " \u2193"
        else -> ""
    }
    Text(
        label + arrow,
        Modifier
            .background(tone.container, RoundedCornerShape(Corners.small))
            .padding(horizontal = Spacing.small, vertical = Spacing.tiny),
        color = tone.onContainer,
        style = TextStyles.label,
    )
}

/** How many of the [total] entries moved to a worse rating. */
@Suppress("UNUSED_PARAMETER")
fun DriftSummary(worse: Int, total: Int, composer: Composer, changed: Int) = compose(composer) {
    val colors = RoomTheme.currentScheme()
    Text(
        "$worse of $total moved worse",
        color = if (worse > 0) colors.down.base else colors.textMuted,
        style = TextStyles.caption,
    )
}

/** The swatch colour of [category] in the legend. */
fun categoryColor(category: WatchCategory, composer: Composer): Color = RoomTheme.colors(composer).toneOf(category).base

/** The legend's words after [count] for [category]: "3 moved worse". */
fun categoryLabel(category: WatchCategory, count: Int): String = when (category) {
    RiskLevel.Worse -> "moved worse"
    RiskLevel.Better -> "moved better"
    RiskLevel.Same -> if (count == 1) "is unchanged" else "are unchanged"
}
