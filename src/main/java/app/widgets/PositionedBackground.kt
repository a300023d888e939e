package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.layout.BoxPosition
import app.ui.Radii
import app.ui.RoomTheme

/**
 * The card surface of one row among joined rows ([position]), in compiled form: only the outer corners
 * of the group are round (as `listItemSurface`).
 */
fun positionedBackground(modifier: Modifier, position: BoxPosition, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): Modifier {
    val corner = CornerSize(Radii.card)
    val shape = RoundedCornerShape(
        topStart = if (position.isTopEdge()) corner else ZeroCornerSize,
        topEnd = if (position.isTopEdge()) corner else ZeroCornerSize,
        bottomEnd = if (position.isBottomEdge()) corner else ZeroCornerSize,
        bottomStart = if (position.isBottomEdge()) corner else ZeroCornerSize,
    )
    return modifier.clip(shape).background(RoomTheme.current(composer).card, shape)
}
