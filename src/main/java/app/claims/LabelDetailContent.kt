/*
 * Draws one of two content blocks, chosen by mode. With mode 0, content is taken as a list of
 * source matches, and each match gets a swatch drawn between the start and end colors. With any
 * other mode, content is taken as entity details and shown as a confidence section. That section
 * holds the label text, an optional percentage bar, a note that depends on whether a label exists,
 * an optional mark row and an optional list of reasons. The casts assume the caller passes a
 * content object of the type its mode expects.
 */
package app.claims

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.dashboard.SourceMatch
import app.entity.BarDrawer
import app.entity.EntityDetails
import app.entity.FieldLabel
import app.entity.ReasonList
import app.entity.barHeight
import app.matches.MatchSwatchDrawer
import app.text.SupportingText
import app.ui.ClaimMarkRow
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TextStyles
import app.ui.components.ContentContainer
import app.ui.components.Swatch

/**
 * The type of content is decided only by mode. The two colors are passed unchanged to whichever
 * drawer the chosen branch builds.
 */
class LabelDetailContent(
    val content: Any,
    val startColor: Long,
    val endColor: Long,
    // Selects which content block this instance draws.
    val mode: Int,
) {

    @Composable
    operator fun invoke(scope: Any) {
        // Only 0 selects the swatch list; every other value, negative ones included, falls through
        // to the details block.
        when (mode) {
            0 ->
                for (match in content as ArrayList<SourceMatch>) {
                    // The drawer is keyed on the match and both colors, so it is rebuilt only when
                    // one of them changes, not on every recomposition.
                    val drawer = remember(match, startColor, endColor) {
                        MatchSwatchDrawer(match, startColor, endColor, 2)
                    }
                    Swatch(Modifier.size(swatchSize), drawer)
                }

            else -> {
                FieldLabel("Confidence")
                val data = content as EntityDetails
                val level = data.confidenceLabel
                // A null confidenceLabel shows the fallback text instead of leaving the line
                // empty.
                Text(
                    level ?: "Not given",
                    modifier = Modifier.padding(top = Spacing.small),
                    color = RoomTheme.currentScheme().onSurface,
                    maxLines = 1,
                    style = TextStyles.value,
                )
                val percent = data.confidencePercent
                if (percent != null) {
                    // The percentage is scaled to a 0 to 1 fill fraction and clamped. For example,
                    // 45 gives 0.45, 150 gives 1.0 and -5 gives 0.0.
                    val fraction = (percent.toDouble() / 100.0).coerceIn(0.0, 1.0).toFloat()
                    // Keying on fraction rebuilds the bar drawer whenever the percentage changes.
                    val drawer = remember(startColor, endColor, fraction) {
                        BarDrawer(fraction, 0, startColor, endColor)
                    }
                    // Clearing the semantics removes the bar from the accessibility tree, so
                    // screen readers announce only the text around it.
                    Box(
                        Modifier
                            .padding(top = Spacing.medium)
                            .fillMaxWidth()
                            .height(barHeight)
                            .drawBehind(drawer)
                            .clearAndSetSemantics { }
                    )
                }
                // The same null check on confidenceLabel as the text above picks which note to
                // show, so the note always agrees with the fallback.
                SupportingText(
                    if (data.confidenceLabel == null) {
                        "The server sent no confidence for this label, so none is shown."
                    } else {
                        "Set by the source of the label. This phone never works one out."
                    },
                    Modifier.padding(top = Spacing.medium),
                    maxLines = 3,
                )
                val mark = data.mark
                val detail = mark.detail
                // The mark row appears when the mark is flagged or carries a detail. The extra
                // note under it needs a non-null detail.
                if (mark.flagged || detail != null) {
                    ContentContainer(Modifier.padding(top = Spacing.medium)) { ClaimMarkRow(data) }
                    if (detail != null) {
                        SupportingText(
                            "The figure above already allows for it.",
                            Modifier.padding(top = Spacing.small),
                            maxLines = 2,
                        )
                    }
                }
                val reasons = data.reasons
                // An empty reason list draws nothing, not even its heading.
                if (reasons.isNotEmpty()) {
                    ReasonList(
                        "Why it is not higher",
                        reasons,
                        Modifier.padding(top = Spacing.large),
                    )
                }
            }
        }
    }
}
