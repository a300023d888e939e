/*
 * The theme names of this package. Each points at the app's theme, tokens and palette in app.ui.
 */
package app.theme

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.AccentColors
import app.ui.Palette
import app.ui.Room
import app.ui.RoomTheme
import app.ui.ToggleStyles
import app.ui.TypeScale

typealias Radius = app.ui.Radii
typealias Corners = app.ui.Radii
typealias BorderWidth = app.ui.Strokes
typealias Dimens = app.ui.Dimens
typealias TextStyles = app.ui.TypeScale
typealias AppTextStyles = app.ui.TypeScale
typealias PrismType = app.ui.TypeScale
typealias ButtonVariant = app.ui.ButtonStyle
typealias AppColors = app.ui.Palette
typealias ThemeColors = AppTheme
typealias Palette = app.ui.Palette

/** A text style, as the labels take it. */
typealias LabelStyle = TextStyle

/**
 * The app's theme: the light, dark or contrast scheme with the room's accent, the Material
 * scheme built from it, the haptics and whether animations are off.
 */
object AppTheme {
    /** Shows [content] in the dark scheme when [dark], the contrast scheme when also [highContrast]. */
    @Composable
    fun show(dark: Boolean, highContrast: Boolean, variant: Room?, content: @Composable () -> Unit) =
        ToggleStyles.ToggleSwitch(dark, highContrast, variant ?: Room.Prism, content)

    val colors: Palette
        @Composable @ReadOnlyComposable get() = RoomTheme.colors

    @Composable
    @ReadOnlyComposable
    fun colors(): Palette = RoomTheme.colors

    @Composable
    @ReadOnlyComposable
    fun current(): Palette = RoomTheme.colors

    fun colors(composer: Composer): Palette = RoomTheme.colors(composer)
}

/** The palette of the theme in use. */
@Composable
@ReadOnlyComposable
fun themeColors(): Palette = RoomTheme.colors

/** The palette of the theme in use, for the Prism screens. */
val prismColors: Palette
    @Composable @ReadOnlyComposable get() = RoomTheme.colors

/** The accents of the Prism screens: the room's accent as the primary one. */
val prismAccents: PrismAccents
    @Composable @ReadOnlyComposable get() = PrismAccents(RoomTheme.colors.accent)

class PrismAccents(val primary: AccentColors)

/** The palette the activity provides. */
object ThemeLocals {
    val palette = staticCompositionLocalOf<Palette> { DefaultPalette }
}

/** The dark scheme with the Prism accent. */
val DefaultPalette: Palette = Palette(RoomTheme.DarkScheme, RoomTheme.colorFor(RoomTheme.DarkScheme, Room.Prism))

/** The scheme that follows the system's night mode, with the Prism accent. */
fun DynamicPalette(context: Context): Palette {
    val night = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES
    val scheme = if (night) RoomTheme.DarkScheme else RoomTheme.LightScheme
    return Palette(scheme, RoomTheme.colorFor(scheme, Room.Prism))
}

val LocalHaptics = app.ui.LocalHaptics

fun <T> motionSpec(mask: Int, reduced: Boolean) = app.ui.motionSpec<T>(mask, reduced)

@Composable
@ReadOnlyComposable
fun prefersReducedMotion(): Boolean = app.ui.prefersReducedMotion()

/** A small uppercase label over a section. */
@Composable
fun Eyebrow(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) = app.ui.Eyebrow(text, modifier, color)

/** A heading in [style], in the primary ink. */
@Composable
fun Heading(text: String, modifier: Modifier = Modifier, style: TextStyle = TypeScale.heading) =
    Text(text, modifier, color = RoomTheme.colors.textPrimary, style = style)

/** A label in the label style. */
@Composable
fun StyledLabel(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    app.ui.TextComposables.StyledLabel(text, modifier, color)

/** The reading states under the name some screens use. */
typealias HealthState = app.ui.WalletAddressRoute
