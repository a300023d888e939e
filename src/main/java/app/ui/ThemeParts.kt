package app.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The theme under the names some parts use: its palette through [RoomTheme]. */
typealias Theme = RoomTheme

typealias VoltageTheme = RoomTheme

typealias AppTheme = RoomTheme

/** The current room's accent, for callers in compiled form. */
object AccentProvider {
    fun current(composer: Composer): AccentColors = RoomTheme.colors(composer).accent
}

/** The current room's accent. */
@Composable
@ReadOnlyComposable
fun currentAccent(): AccentColors = RoomTheme.colors.accent

/** The palette of the theme in use, under the names some screens use. */
@Composable
@ReadOnlyComposable
fun roomColors(): Palette = RoomTheme.colors

@Composable
@ReadOnlyComposable
fun appPalette(): Palette = RoomTheme.colors

/** A muted edge in [colors]: the outline. */
fun mutedEdge(colors: Palette): Color = colors.outline

/** The side margin of a screen. */
@Composable
@ReadOnlyComposable
fun screenGutter(): Dp = Spacing.gutter

/** The haptics local under the name some parts use. */
object HapticsLocal {
    @JvmField
    val LOCAL = LocalHaptics
}

/** The colour roles the shared button derives from the palette. */
object ColorRoles {
    /** The outline of a disabled or ghost button. */
    fun disabledOutline(palette: Palette): Color = palette.disabledBorder

    /** The surface or white ink, whichever reads better on [color]. */
    fun onColor(color: Color): Color = ToggleStyles.contrastingColor(color)
}

/** How far a pressable surface is raised at rest: its offset and shadow in dp. */
enum class PressDepth(val offset: Float, val shadow: Float) {
    None(0f, 0f),
    One(2f, 3f),
}

/** The largest offset and shadow a pressed surface is given, in dp. */
object PressTokens {
    const val maxOffset = 4f
    const val maxShadow = 6f
}

/** A button's colours at rest and pressed, and how far it is raised. */
data class ButtonColors(
    val container: Color,
    val pressedContainer: Color,
    val content: Color,
    val pressedContent: Color,
    val outline: Color,
    val pressedOutline: Color,
    val depth: PressDepth,
)

/** The motion between two screens; the navigation maps it by ordinal. */
enum class MotionKind {
    Forward,
    Back,
    Fade,
    None,
}

/** The standard easing. */
object Easings {
    val standard = CubicBezierEasing(0.2f, 0f, 0f, 1f)
}

/** The springs of swipes and slides. */
const val MotionStiffness = Spring.StiffnessMediumLow
const val SlideStiffness = Spring.StiffnessMediumLow

/** Hairline widths under the names some drawings use. */
val EdgeHairline: Dp = Strokes.hairline
val LineStroke: Dp = Strokes.hairline

/** The sizes of the quota drawing: its dot and the corner of its edge. */
object QuotaSizes {
    val dot = 3.dp
    val edge = Radii.small
}

/** How far a shaking row moves, across and down. */
object ShiftConstants {
    val horizontal = 8.dp
    val vertical = 4.dp
}

/** A tap's haptic: none. */
enum class HapticKind {
    None,
}

/** The reading events a haptic can be tried for. */
enum class ReadingEvent {
    Fresh,
    Stale,
    ThresholdUp,
    ThresholdDown,
}

/**
 * Clickable with [label] for accessibility, clipped to [shape] and filled with [selectedFill] when
 * given. [haptic] and [pressEffect] are taken for the callers' sake; the click plays nothing.
 */
@Composable
fun Modifier.roomClickable(
    onClick: () -> Unit,
    label: String,
    shape: Shape = RoundedCornerShape(Radii.medium),
    haptic: HapticKind = HapticKind.None,
    pressEffect: Boolean = true,
    selectedFill: Color? = null,
    role: Role? = null,
): Modifier {
    val clipped = clip(shape)
    val filled = if (selectedFill != null) clipped.background(selectedFill, shape) else clipped
    return filled.clickable(onClickLabel = label, role = role, onClick = onClick)
}
