/*
 * Draws a full-width divider and, when a tab is selected, a short bar centered under that tab.
 * Each tab's width is the constraint's max width split evenly. The bar's x offset animates through
 * motionSpec, with the animate flag passed in.
 */
package app.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

class TabIndicatorContent(
    val tabs: ArrayList<*>,
    val index: Int,
    val animate: Boolean,
    val palette: Palette,
    val indicatorColor: State<Color>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth
        // Clamped to at least 1 so an empty list divides by 1 instead of 0.
        val tabWidth = maxWidth / tabs.size.coerceAtLeast(1)
        // Example: 300dp wide, 3 tabs, index 2 gives tabWidth 100dp, startX 200dp and a target of
        // 200dp plus half of 100dp less the bar width.
        val startX = tabWidth * index.coerceAtLeast(0)
        val indicatorWidth = ThemeConstants.spaceSingle.dp
        // Centers the indicator under the selected tab.
        val offsetX = animateDpAsState(
            targetValue = (tabWidth - indicatorWidth) / 2 + startX,
            animationSpec = motionSpec(6, animate),
            label = "nav rule x"
        )
        Box(
            Modifier.fillMaxWidth()
                .height(Strokes.divider)
                .background(palette.divider, RectangleShape)
        )
        // A negative index leaves only the divider; the offset is still animated toward tab 0.
        if (index >= 0) {
            Box(
                Modifier.offset(x = offsetX.value)
                    .width(indicatorWidth)
                    .height(Strokes.regular)
                    .background(indicatorColor.value, RectangleShape)
            )
        }
    }
}
