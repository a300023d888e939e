package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours a screen reads, under every name the screens use, taken from one scheme's
 * [roles] and the current room's [accentSet]: text from the inks, surfaces from the grounds and
 * card, status tones from the up, down and watch accents.
 */
class Palette(val roles: VoltageRoles, val accentSet: AccentColors) {
    val dark: Boolean get() = roles.dark
    val isDark: Boolean get() = roles.dark

    // Inks.
    val ink: Color get() = roles.ink
    val inkSoft: Color get() = roles.inkSoft
    val inkDim: Color get() = roles.inkDim
    val inkFaint: Color get() = roles.inkFaint
    val text: Color get() = roles.ink
    val onSurface: Color get() = roles.ink
    val onBackground: Color get() = roles.ink
    val titleText: Color get() = roles.ink
    val bodyText: Color get() = roles.inkSoft
    val inkBody: Color get() = roles.inkSoft
    val onSurfaceVariant: Color get() = roles.inkSoft
    val textPrimary: Color get() = roles.ink
    val title: Color get() = roles.ink
    val content: Color get() = roles.ink
    val contentColor: Color get() = roles.ink
    val tabularText: Color get() = roles.ink
    val textSecondary: Color get() = roles.inkSoft
    val secondaryText: Color get() = roles.inkSoft
    val body: Color get() = roles.inkSoft
    val muted: Color get() = roles.inkSoft
    val textTertiary: Color get() = roles.inkDim
    val tertiaryText: Color get() = roles.inkDim
    val textMuted: Color get() = roles.inkDim
    val mutedText: Color get() = roles.inkDim
    val inkMuted: Color get() = roles.inkDim
    val contentMuted: Color get() = roles.inkDim
    val iconTint: Color get() = roles.inkDim
    val inactive: Color get() = roles.inkDim
    val textSubtle: Color get() = roles.inkFaint
    val hint: Color get() = roles.inkFaint
    val faint: Color get() = roles.inkFaint
    val contentFaint: Color get() = roles.inkFaint
    val inkDisabled: Color get() = roles.inkFaint
    val textDisabled: Color get() = roles.inkFaint

    // Surfaces and lines.
    val ground: Color get() = roles.ground
    val ground2: Color get() = roles.ground2
    val ground3: Color get() = roles.ground3
    val card: Color get() = roles.card
    val background: Color get() = roles.ground
    val surface: Color get() = roles.card
    val surfaceRaised: Color get() = roles.ground2
    val container: Color get() = roles.ground3
    val surfaceVariant: Color get() = roles.ground3
    val surfaceMuted: Color get() = roles.ground3
    val panel: Color get() = roles.ground2
    val sheen: Color get() = roles.ground3
    val raised: Color get() = roles.ground2
    val void: Color get() = roles.ground
    val highlight: Color get() = roles.ground3
    val track: Color get() = roles.ground3
    val edge: Color get() = roles.edge
    val outline: Color get() = roles.inkFaint
    val border: Color get() = roles.inkFaint
    val disabledBorder: Color get() = roles.inkFaint.copy(alpha = 0.4f)
    val fieldBackground: Color get() = roles.card
    val fieldBackgroundDisabled: Color get() = roles.ground3
    val divider: Color get() = roles.inkFaint.copy(alpha = 0.4f)
    val scrim: Color get() = RoomTheme.SurfaceColor.copy(alpha = if (roles.dark) 0.66f else 0.4f)
    val white: Color get() = RoomTheme.WhiteColor

    // Notes and disabled parts.
    val note: Color get() = roles.note
    val noteInk: Color get() = roles.noteInk
    /** The ink of the wallet's risk-flag card (TextItemContent): the callout's. */
    val linearDirection: Color get() = roles.noteInk
    val calloutFill: Color get() = roles.note
    val calloutText: Color get() = roles.noteInk
    val statusBackground: Color get() = roles.note
    val statusContent: Color get() = roles.noteInk
    val off: Color get() = roles.off
    val offInk: Color get() = roles.offInk
    val disabledFill: Color get() = roles.off
    val disabledText: Color get() = roles.offInk
    val disabledContainer: Color get() = roles.off
    val disabledOnContainer: Color get() = roles.offInk
    val disabledContent: Color get() = roles.offInk
    val secondaryBase: Color get() = roles.ground3
    val secondaryContainer: Color get() = roles.ground2
    val secondaryBorder: Color get() = roles.inkFaint

    // The scheme's accents.
    val cyan: AccentColors get() = roles.cyan
    val lime: AccentColors get() = roles.lime
    val amber: AccentColors get() = roles.amber
    val magenta: AccentColors get() = roles.magenta
    val emerald: AccentColors get() = roles.emerald
    val coral: AccentColors get() = roles.coral
    val violet: AccentColors get() = roles.violet
    val blue: AccentColors get() = roles.blue
    val up: AccentColors get() = roles.up
    val down: AccentColors get() = roles.down
    val watch: AccentColors get() = roles.watch

    // Accents and status tones.
    val accent: AccentColors get() = accentSet
    val neutral: AccentColors
        get() = AccentColors(roles.inkDim, roles.inkSoft, roles.ground3, roles.inkSoft, roles.card)
    val positive: AccentColors get() = roles.up
    val negative: AccentColors get() = roles.down
    val caution: AccentColors get() = roles.watch
    val error: AccentColors get() = roles.down
    val danger: AccentColors get() = roles.down
    val success: AccentColors get() = roles.up
    val warning: AccentColors get() = roles.watch
    val badge: AccentColors get() = roles.down

    // Addresses.
    val addressText: Color get() = roles.ink
    val addressPrefixText: Color get() = roles.inkDim
    val addressMiddleText: Color get() = roles.inkFaint
    val addressHighlight: AccentColors get() = accentSet
    val blockBackground: Color get() = roles.ground3

    // Further names some screens use.
    val textSoft: Color get() = inkSoft
    val foreground: Color get() = ink
    val subtle: Color get() = inkFaint
    val sunken: Color get() = ground
    val tileFill: Color get() = ground3
    val rowFill: Color get() = ground3
    val summaryFill: Color get() = note
    val summaryInk: Color get() = noteInk
    val accentContainer: Color get() = accentSet.container
    val novaGlowLight: Color get() = accentSet.container
    val glassTint: Color get() = card.copy(alpha = 0.72f)
    val fill: Color get() = accentSet.container
    val line: Color get() = accentSet.base
    val DarkScheme: Color get() = RoomTheme.DarkScheme.ground
    val good: AccentColors get() = up
    val rising: AccentColors get() = up
    val falling: AccentColors get() = down
    val storedAccent: AccentColors get() = cyan
    val highAccent: AccentColors get() = down
    val raisedAccent: AccentColors get() = watch
    val normalAccent: AccentColors get() = neutral
    val compareFirst: AccentColors get() = cyan
    val compareSecond: AccentColors get() = violet
    val compareThird: AccentColors get() = amber
    val compareFourth: AccentColors get() = emerald
    val pressedSurface: Color get() = ground3
    val markerColor: Color get() = ink
    val alert: AccentColors get() = roles.down
    val noteText: Color get() = roles.noteInk
}

/** The palette under the names some screens use. */
typealias AppColors = Palette

/** The palette under the names some screens use. */
typealias ThemeColors = Palette

/** The palette under the names some screens use. */
typealias VoltageColors = Palette

/** The palette under the names some screens use. */
typealias AppPalette = Palette
