package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/** The rooms under the names some screens use for their glyphs. */
typealias Glyph = Room

typealias GlyphName = Room

/** The icon of each part of the app. */
fun Room.icon(): ImageVector = when (this) {
    Room.Prism -> Icons.Outlined.Insights
    Room.Tools -> Icons.Outlined.Build
    Room.Console -> Icons.Outlined.Terminal
}

/** [room]'s icon in [tint], or in the room's accent ink. Decorative: it has no description. */
@Composable
fun RoomIcon(room: Room, modifier: Modifier = Modifier, size: Dp = IconSizes.medium, tint: Color = Color.Unspecified) {
    val color = if (tint.isSpecified) tint else RoomTheme.colorFor(RoomTheme.LocalRoomColors.current, room).ink
    Icon(room.icon(), contentDescription = null, modifier = modifier.size(size), tint = color)
}

/** Shows [content] as part of [room]: its accent colours what the content draws. */
@Composable
fun RoomIcon(room: Room, content: @Composable () -> Unit) {
    CompositionLocalProvider(RoomTheme.LocalRoom provides room, content = content)
}

@Composable
fun RoomGlyph(room: Room, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    RoomIcon(room, modifier, IconSizes.small, color)

@Composable
fun AppIcon(glyph: Room, modifier: Modifier = Modifier, size: Dp = IconSizes.medium, tint: Color = Color.Unspecified) =
    RoomIcon(glyph, modifier, size, tint)

/** How a glyph is tinted: in the room's accent by default. */
enum class GlyphTone {
    Default,
}

object GlyphComposables {
    /** [name]'s icon, for callers in compiled form. */
    @JvmStatic
    @JvmName("Glyph")
    fun Glyph(name: Room, modifier: Modifier?, tone: GlyphTone?, color: Color, composer: Composer, changed: Int, defaults: Int) {
        val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
        val resolvedColor = if ((defaults and 8) != 0) Color.Unspecified else color
        compose(composer) { RoomIcon(name, resolvedModifier, IconSizes.small, resolvedColor) }
    }
}
