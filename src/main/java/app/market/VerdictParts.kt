package app.market

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth as fillWidth
import app.dashboard.Investigation
import app.mapping.severityColor
import app.quote.AlertResult
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Instant

/*
 * The pieces the verdict card (VerdictCard.kt) draws with.
 */

/** A list item's modifier: the full width. */
fun fill(modifier: Modifier): Modifier = modifier.fillMaxWidth()

/** The verdict rows' formatters (14 the severity, 16 the confidence) and their spoken forms (15, 17). */
typealias ScreeningLambda = SemanticsFormatter

/** A bar filled to [score] out of 100 in its risk band's colour. */
fun RiskMeter(score: Int, @Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer) {
    val tone = when {
        score >= 70 -> "High"
        score >= 55 -> "Elevated"
        score >= 35 -> "Medium"
        else -> "Low"
    }
    val fraction = score.coerceIn(0, 100) / 100f
    compose(composer) {
        val accent = severityColor(tone)
        val shape = RoundedCornerShape(Radii.bar)
        Box(
            Modifier.fillMaxWidth().height(Spacing.sm).clip(shape).background(accent.container, shape)
                .semantics { contentDescription = "Risk $score out of 100" },
        ) {
            Box(Modifier.fillWidth(fraction).fillMaxHeight().background(accent.base, shape))
        }
    }
}

/** The verdict panel: the card's body (VerdictCard, mode 0) on the dark panel. */
fun VerdictSection(
    screening: AlertResult,
    investigation: Investigation,
    instant: Instant,
    modifier: Modifier,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {
    compose(composer) {
        val shape = RoundedCornerShape(Radii.large)
        Column(
            modifier.clip(shape).background(PanelColor, shape).padding(Spacing.cardPadding),
        ) {
            VerdictCard(investigation, screening, instant).invoke(this, currentComposer, 0)
        }
    }
}

/** The verdict panel's ground, under white text in both schemes. */
private val PanelColor = Color(0xFF15171C)
