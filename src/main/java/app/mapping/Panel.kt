/*
 * Draws a full-width column panel. Behind its children it fills the surface color, overlays a
 * rounded rectangle with a 12 px radius in the toggle overlay color, then lets the given
 * PanelStyle draw with the accent color.
 */
package app.mapping

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import app.ui.RoomTheme
import app.ui.ToggleStyles
import app.theme.PanelStyle as CanvasDrawLambda

@Composable fun renderPanel(content: CanvasDrawLambda, modifier: Modifier = Modifier, color: Color = RoomTheme.currentScheme().accent.base, block: @Composable ColumnScope.() -> Unit) {
    val scheme = RoomTheme.currentScheme()
    val b = scheme.surface
    val e1 = ToggleStyles.overlayColor(RoomTheme.currentScheme())
    Column(
        modifier = modifier.fillMaxWidth()
            .drawWithContent {
                drawRect(b)
                drawRoundRect(e1, Offset(0f, 0f), Size(size.width, size.height), CornerRadius(12f))
                // drawContent runs last, so the fill, rounded rectangle and style all sit beneath
                // the children.
                content.draw(this, color)
                drawContent()
            }
    ) { block() } }
