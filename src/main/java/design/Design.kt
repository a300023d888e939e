/*
 * The design names the shared components use. Each points at the app's own tokens, palette and
 * motion in app.ui.
 */
package design

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.AccentColors
import app.ui.Announcer
import app.ui.ClaimStatus
import app.ui.Room
import app.ui.RoomTheme

typealias Radii = app.ui.Radii
typealias Strokes = app.ui.Strokes
typealias IconSizes = app.ui.IconSizes
typealias TypeScale = app.ui.TypeScale
typealias BadgeTone = app.ui.BadgeTone
typealias ButtonVariant = app.ui.ButtonStyle
typealias Elevation = app.ui.Elevation
typealias Haptics = app.ui.Haptics
typealias Palette = app.ui.Palette
typealias Motion = app.ui.Motion
typealias Labels = app.ui.TextComposables

/** An accent: its container, content, stroke and on-selected colours. */
typealias Tone = AccentColors

/** How raised the surfaces inside a container are drawn. */
typealias Depth = app.ui.Elevation

/** The haptics local. */
object HapticsLocals {
    val LocalHaptics = app.ui.LocalHaptics
}

/** The palette the shared components read: the one a surface provides, else the room theme's. */
object DesignTheme {
    val LocalPalette = staticCompositionLocalOf<Palette?> { null }

    fun palette(composer: Composer): Palette = composer.consume(LocalPalette) ?: RoomTheme.colors(composer)

    fun applyElevation(modifier: Modifier, elevation: Elevation, shape: Shape): Modifier =
        RoomTheme.elevated(modifier, elevation, shape)
}

/** The accent of the current room. */
object Accents {
    val LocalRoom = RoomTheme.LocalRoom

    fun current(composer: Composer): Tone = DesignTheme.palette(composer).accent

    @Composable
    fun RoomIcon(room: Room, modifier: Modifier = Modifier, size: androidx.compose.ui.unit.Dp = IconSizes.medium, tint: Color = Color.Unspecified) =
        app.ui.RoomIcon(room, modifier, size, tint)
}

/** What a surface derives from the palette: its divider, depth and selection colours. */
object ThemeSupport {
    val LocalActiveRoom = RoomTheme.LocalRoom
    val LocalDepth = staticCompositionLocalOf { Depth.One }

    fun dividerColor(palette: Palette): Color = palette.divider

    /** The palette a surface shows its content in: the same palette. */
    fun resolve(palette: Palette): Palette = palette

    /** Surfaces on a dark palette lie flat; on a light one they are raised one level. */
    fun depthFor(palette: Palette): Depth = if (palette.dark) Depth.None else Depth.One

    /** The room's accent as the text selection handle, with its container as the highlight. */
    fun selectionColors(palette: Palette, room: Room): TextSelectionColors {
        val accent = RoomTheme.colorFor(palette.roles, room)
        return TextSelectionColors(handleColor = accent.base, backgroundColor = accent.base.copy(alpha = 0.4f))
    }
}

/** The claim status shown around a row; none unless a screen provides one. */
val LocalClaimStatus = staticCompositionLocalOf<ClaimStatus?> { null }

/** How strongly a row stands out. */
enum class Prominence {
    None,
}

@Composable
fun rememberAnnouncer(): Announcer = app.ui.rememberAnnouncer()
