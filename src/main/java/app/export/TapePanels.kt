package app.export

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.PanelStyle
import app.ui.AccentColors
import app.ui.Radii
import app.ui.RoomComponents
import app.ui.RoomTheme

/*
 * The Tape's panels and room tone, in the forms WatchContent calls them.
 */

/** The current room's tone ([RoomComponents.rememberRoomState]), read as a property. */
internal val RoomComponents.rememberRoomState: AccentColors
    @Composable get() = rememberRoomState()

/**
 * A panel in a stack of joined panels, filled with [color]: only the stack's outer corners (by
 * [style]) are round.
 */
@Composable
internal fun renderPanel(
    style: PanelStyle,
    modifier: Modifier = Modifier,
    color: Color = RoomTheme.currentScheme().card,
    block: @Composable ColumnScope.() -> Unit,
) {
    val corner = CornerSize(Radii.card)
    val top = if (style.isTopEdge()) corner else ZeroCornerSize
    val bottom = if (style.isBottomEdge()) corner else ZeroCornerSize
    val shape = RoundedCornerShape(top, top, bottom, bottom)
    Column(modifier.fillMaxWidth().clip(shape).background(color, shape), content = block)
}
