package app.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.auth.LabelState
import app.theme.ShadowStyle
import app.ui.AccentColors
import app.ui.IconSizes
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale

/** The tone of a Sentinel channel: critical in the down accent, market in the watch accent. */
@Composable
fun channelTone(state: LabelState): AccentColors {
    val colors = RoomTheme.currentScheme()
    return when (state) {
        LabelState.Critical -> colors.negative
        LabelState.Watched -> colors.accent
        LabelState.Market -> colors.caution
        LabelState.Digest -> colors.neutral
    }
}

/** The glyph of a Sentinel channel, in [tint]. */
@Composable
fun ChannelIcon(state: LabelState, tint: Color, modifier: Modifier = Modifier) {
    val icon = when (state) {
        LabelState.Critical -> Icons.Filled.Warning
        LabelState.Watched -> Icons.Filled.Visibility
        LabelState.Market -> Icons.Filled.ShowChart
        LabelState.Digest -> Icons.Filled.WbSunny
    }
    Icon(icon, contentDescription = null, modifier = modifier.size(IconSizes.small), tint = tint)
}

/** A channel's glyph and [name] on one line, in the channel's tone. */
@Composable
fun ChannelLabel(state: LabelState, name: String, modifier: Modifier = Modifier) {
    val accent = channelTone(state).accent
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.xSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ChannelIcon(state, accent)
        Text(name, color = accent, style = TypeScale.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The card surface of one row in a list of joined rows: only the list's outer corners are round. */
@Composable
fun Modifier.listItemSurface(position: ShadowStyle): Modifier {
    val corner = CornerSize(Radii.card)
    val shape = RoundedCornerShape(
        topStart = if (position.isTopEdge()) corner else ZeroCornerSize,
        topEnd = if (position.isTopEdge()) corner else ZeroCornerSize,
        bottomEnd = if (position.isBottomEdge()) corner else ZeroCornerSize,
        bottomStart = if (position.isBottomEdge()) corner else ZeroCornerSize,
    )
    return clip(shape).background(RoomTheme.currentScheme().card, shape)
}
