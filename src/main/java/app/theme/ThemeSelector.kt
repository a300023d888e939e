package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrightnessAuto
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.WbTwilight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.preferences.AppearanceMode
import app.ui.Dimens
import app.ui.LocalRoomPalette
import app.ui.RoomComponents
import app.ui.RoomTheme
import app.ui.components.Section
import app.ui.controls.ThemeButton
import app.ui.status.LookChip
import kotlinx.coroutines.delay
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.AppComponents
import androidx.compose.runtime.Composer
import app.ui.compose
import app.ui.ThemeController

@JvmField
val LocalTheme = staticCompositionLocalOf<ThemeState?> { null }

/** Cycle order for the look toggle. */
val themes = listOf(AppearanceMode.System, AppearanceMode.Daylight, AppearanceMode.Obsidian)

/** How far down from its anchor the look chip pops up. */
val LookChipOffset = 46.dp

/**
 * Sunset is outside the toggle cycle, so a tap from Sunset lands on System, as from Obsidian.
 */
private fun nextTheme(mode: AppearanceMode): AppearanceMode = when (mode) {
    AppearanceMode.System -> AppearanceMode.Daylight
    AppearanceMode.Daylight -> AppearanceMode.Obsidian
    AppearanceMode.Obsidian, AppearanceMode.Sunset -> AppearanceMode.System
}

/**
 * The Look toggle: tap it to step System → Daylight → Obsidian → System.
 * Its spoken name is "Look: <current>. Tap for <next>."; after a tap a chip
 * shows the newly picked look until it is cleared again.
 */
@Composable
fun ThemeSelector() {
    // Without a provided ThemeState the toggle draws nothing.
    val theme = LocalTheme.current ?: return
    val pendingState = remember { mutableStateOf<AppearanceMode?>(null) }
    // Keyed on the pending pick, so each new pick restarts the 1.5 s timer. Consecutive picks
    // always differ, so rapid taps keep the chip up until 1.5 s after the last.
    LaunchedEffect(pendingState.value) {
        if (pendingState.value != null) {
            delay(1_500L)
            // Clearing to null hides the chip.
            pendingState.value = null
        }
    }
    // IntOffset needs whole pixels; at density 2.0, 46.dp becomes 92 px.
    val chipOffsetPx = with(LocalDensity.current) { LookChipOffset.roundToPx() }
    val chipShape = RoundedCornerShape(Dimens.chipRadius)
    val scheme = RoomTheme.currentScheme()
    Box {
        val mode = theme.mode
        val icon = themeIcon(mode)
        // Inside the spoken sentence System reads lower-case, not as its capitalised label.
        val current = if (mode == AppearanceMode.System) "follows the phone" else mode.themeLabel()
        val next = nextTheme(mode)
        ThemeButton(
            icon = icon,
            description = "Look: $current. " +
                "${if (next == AppearanceMode.System) "Tap to follow the phone" else "Tap for " + next.themeLabel()}.",
            onClick = {
                val picked = nextTheme(theme.mode)
                theme.onTheme(picked)
                pendingState.value = picked
            },
            tint = scheme.iconTint,
        )
        val shown = pendingState.value
        if (shown != null) {
            // The chip exists only while a pick is pending.
            Popup(alignment = Alignment.TopEnd, offset = IntOffset(0, chipOffsetPx)) {
                LookChip(shown, scheme, chipShape)
            }
        }
    }
}

/** The "Look" section for this phone's theme. */
@Composable
internal fun ThemeModeRailContent(theme: ThemeState, modifier: Modifier = Modifier) {
    val isDark = RoomTheme.currentScheme().dark
    val muted = RoomTheme.roomColorSet(LocalRoomPalette.current).inkSoft
    val pop = RoomComponents.roundedShape.current
    Section(title = "Look", modifier = modifier.fillMaxWidth(), subtitle = "this phone") {
        LookOptions(theme, isDark, pop, muted)
    }
}

private fun themeIcon(theme: AppearanceMode): ImageVector = when (theme) {
    AppearanceMode.System -> Icons.Outlined.BrightnessAuto
    AppearanceMode.Daylight -> Icons.Outlined.LightMode
    AppearanceMode.Obsidian -> Icons.Outlined.DarkMode
    AppearanceMode.Sunset -> Icons.Outlined.WbTwilight
}

private fun AppearanceMode.themeLabel(): String = when (this) {
    AppearanceMode.System -> "Follows the phone"
    AppearanceMode.Daylight -> "Daylight"
    AppearanceMode.Obsidian -> "Obsidian"
    AppearanceMode.Sunset -> "Sunset"
}

/**
 * The looks of the toggle's cycle, one selectable row each, and a note under them while Sunset
 * (outside the cycle) is the look in use: the first commit's rail content ([ThemeModeRailContent]).
 */
@Composable
private fun LookOptions(theme: ThemeState, isDark: Boolean, pop: Shape, muted: Color) {
    Column(Modifier.fillMaxWidth().clip(pop)) {
        ThemeModeRailContent(theme, isDark, ThemeController(), System.currentTimeMillis())(this)
    }
}

/** The label of [mode] as the look's rows show it. */
@JvmName("themeLabelOf")
internal fun themeLabel(mode: AppearanceMode): String = mode.themeLabel()

/** The icon of [mode] as the look's rows show it. */
internal fun themeModeIcon(mode: AppearanceMode): ImageVector = themeIcon(mode)

/** The "Look" section ([ThemeModeRailContent]) for [look], for callers in compiled form. */
fun LookCard(look: Look, modifier: Modifier, composer: Composer, changed: Int) =
    compose(composer) { ThemeModeRailContent(look, modifier) }
