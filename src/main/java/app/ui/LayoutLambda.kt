/*
 * Builds lambdas for layout and semantics: placing a child through an alpha layer, shrinking text
 * to fit, and a spoken coverage share.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.roundToInt

internal fun placeLayered(placeable: Placeable, fraction: Float): Placeable.PlacementScope.() -> Unit = {
    placeable.placeWithLayer(0, 0) { alpha = fraction }
}

// Shrinks the text scale until its natural width fits the available width, never below minScale.
internal fun fitText(fit: MutableState<TextFit>, minScale: Float): (TextLayoutResult) -> Unit = { layout ->
    val maxWidth = layout.layoutInput.constraints.maxWidth
    if (maxWidth != Constraints.Infinity) {
        // Widths already fitted are skipped, so a repeat layout at the same width keeps the stored
        // scale.
        if (maxWidth != fit.value.width) {
            // Dividing by the current scale gives the width at scale 1. For example, 180 px
            // measured at 0.9 is 200 px natural.
            val naturalWidth = layout.multiParagraph.intrinsics.maxIntrinsicWidth / fit.value.scale
            val available = maxWidth.toFloat()
            // The 0.98 leaves a 2% margin: 200 natural in 150 available gives 0.735, unless
            // minScale is higher.
            val scale = if (naturalWidth <= available) 1f else max(minScale, available / naturalWidth * 0.98f)
            fit.value = TextFit(maxWidth, scale)
        }
    }
}

internal fun coverageSemantics(share: Float, detail: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription =
        "The total covers " + (share * 100).roundToInt() + " percent of the wallet. " + detail
}
