package app.mapping

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

@Composable
fun drawLabelBox(
    columns: Int,
    minCellWidth: Float,
    modifier: Modifier = Modifier,
    gap: Dp = Spacing.spaceDouble,
    content: @Composable (Int) -> Unit,
) {
    ImageSection(modifier.fillMaxWidth(), null) {
        AdaptiveColumnsContent(columns, minCellWidth, gap, content)
    }
}

/** The width of [text] laid out in [style], in Dp. */
@Composable
fun measureWidth(text: String, style: TextStyle): Dp {
    val measurer = rememberLabelMeasurer()
    val density = LocalDensity.current
    // Measuring reruns only when text, style or density changes.
    return remember(text, style, density) {
        density.run { measurer.measure(text, style).size.width.toDp() }
    }
}

/** Adds a label's fixed side allowance to a measured width. */
fun Float.withPadding(): Float {
    // Adds a fixed 32 to the measured width, so 100 becomes 132.
    return this + 28 + 0 + 4
}
