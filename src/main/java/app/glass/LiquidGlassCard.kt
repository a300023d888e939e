package app.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.Strokes

/** The desk's card: a rounded, outlined panel in [tint] that lays [content] out as a column. */
@Composable
fun LiquidGlassCard(
    modifier: Modifier = Modifier,
    tint: Color = RoomTheme.currentScheme().card,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scheme = RoomTheme.currentScheme()
    val shape = RoundedCornerShape(Radii.card)
    Column(
        modifier
            .clip(shape)
            .background(tint, shape)
            .border(Strokes.hairline, scheme.edge, shape)
            .padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        content = content,
    )
}
