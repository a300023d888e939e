package app.ui

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui.ThemeDefaults.DefaultLocal
import kotlin.math.max
import kotlin.math.min

/**
 * Colour roles, Material colour schemes and shapes for toggles, chosen by whether they are
 * enabled and checked.
 */
object ToggleStyles {
  /** Dark slate worn by dark substrates in place of the dark scheme's card. */
  val accentColor = Color(0xFF1E2833)

  /**
   * ToggleSwitch uses onStyle for enabled and unchecked, mixedStyle for enabled and checked, and
   * offStyle for disabled. accentColor must stay declared above these, because object properties
   * initialise in order and createStyle reads it.
   */
  val onStyle = createStyle(RoomTheme.DarkScheme)
  val mixedStyle = createStyle(RoomTheme.ContrastScheme)
  val offStyle = createStyle(RoomTheme.LightScheme)

  /** The roles provided by [ToggleSwitch]. */
  val StyleLocal = staticCompositionLocalOf { offStyle }

  /** The roles provided by the nearest [ToggleSwitch]. */
  @Composable fun currentStyle(): FrontierRoles = StyleLocal.current

  /**
   * These are built once with Prism. The variant passed to ToggleSwitch reaches only schemeLocal,
   * not these schemes.
   */
  val offScheme = createSchemeFor(RoomTheme.LightScheme, Room.Prism)
  val onScheme = createSchemeFor(RoomTheme.DarkScheme, Room.Prism)
  val mixedScheme = createSchemeFor(RoomTheme.ContrastScheme, Room.Prism)

  /**
   * The roles of a substrate: its own grounds, inks and colour sets, its overlay as the scrim,
   * and a few colours always taken from the dark scheme.
   */
  fun createStyle(s: VoltageRoles): FrontierRoles {
    // Dark substrates take the contrast scheme's third ground as pigment; light ones take the dark
    // scheme's second ground.
    val neutral = when {
        s.dark -> RoomTheme.ContrastScheme.ground3
        else -> RoomTheme.DarkScheme.ground2
    }
    val weight = when {
        s.dark -> accentColor
        else -> RoomTheme.DarkScheme.card
    }
    // The scrim is the substrate's own accent at low opacity, not a fixed colour.
    val scrim = overlayColor(s)

    return FrontierRoles(
        isDark = s.dark,
        voidColor = s.ground2,
        abyss = s.ground3,
        surface = s.card,
        surfaceRaised = s.card,
        surfaceInset = s.ground3,
        ink = s.ink,
        inkSoft = s.inkSoft,
        inkDim = s.inkDim,
        inkFaint = s.inkFaint,
        line = scrim,
        teal = s.cyan.ink,
        tealBright = s.cyan.fill,
        tealDeep = s.cyan.ink,
        azure = s.blue.ink,
        violet = s.violet.ink,
        up = s.up.ink,
        down = s.down.ink,
        watch = s.watch.ink,
        elevate = s.off,
        inverse = neutral,
        inverseRaised = weight,
        inverseInk = RoomTheme.DarkScheme.ink,
        inverseInkSoft = RoomTheme.DarkScheme.inkSoft,
        inverseAccent = RoomTheme.DarkScheme.cyan.ink,
        inverseUp = RoomTheme.DarkScheme.up.ink,
        inverseDown = RoomTheme.DarkScheme.down.ink,
        inverseWatch = RoomTheme.DarkScheme.watch.ink,
    )
  }

  /**
   * The dark scheme for a light substrate; for a dark one, the dark scheme with the contrast
   * scheme's third ground as its first two grounds and [accentColor] as its third ground and card.
   */
  fun disabledVariant(s: VoltageRoles): VoltageRoles {
    val dark = s.dark
    // Light substrates get the dark scheme unchanged, so only dark ones are altered.
    if (!dark) return RoomTheme.DarkScheme
    return RoomTheme.DarkScheme.copy(
      ground = RoomTheme.ContrastScheme.ground3,
      ground2 = RoomTheme.ContrastScheme.ground3,
      ground3 = accentColor,
      card = accentColor
    )
  }

  /** [s]'s accent at 16% opacity on dark substrates, 14% on light ones. */
  fun overlayColor(s: VoltageRoles): Color = s.edge.copy(alpha = if (s.dark) 0.16f else 0.14f)

  /** The Material colour scheme built from [s]'s roles for [variant]. */
  fun createSchemeFor(s: VoltageRoles, variant: Room): ColorScheme {
    val dark = s.dark
    // This is the opposite scheme, used for the inverse roles: a dark substrate takes the light
    // scheme's card and ink.
    val surface = if (dark) RoomTheme.LightScheme else RoomTheme.DarkScheme
    val isSurface = RoomTheme.roomColorSet(s, variant)
    // onPrimary is whichever of the two fixed colours reads better on the primary ink, not a role
    // from the scheme.
    val onSurface = contrastingColor(isSurface.ink)
    val overSurface = RoomTheme.roomColorSet(surface, variant).ink
    val onBlue = contrastingColor(s.blue.ink)
    val onViolet = contrastingColor(s.violet.ink)
    val onDown = contrastingColor(s.down.ink)
    val transparent = Color.Transparent
    val deep = overlayColor(s)
    // The scrim is stronger on dark substrates (66%) than on light ones (40%).
    val handle = RoomTheme.SurfaceColor.copy(alpha = if (dark) 0.66f else 0.4f)
    return ColorScheme(
        primary = isSurface.ink,
        onPrimary = onSurface,
        primaryContainer = isSurface.wash,
        onPrimaryContainer = isSurface.ink,
        inversePrimary = overSurface,
        secondary = s.blue.ink,
        onSecondary = onBlue,
        secondaryContainer = s.blue.wash,
        onSecondaryContainer = s.blue.ink,
        tertiary = s.violet.ink,
        onTertiary = onViolet,
        tertiaryContainer = s.violet.wash,
        onTertiaryContainer = s.violet.ink,
        background = s.ground2,
        onBackground = s.ink,
        surface = s.card,
        onSurface = s.ink,
        surfaceVariant = s.ground3,
        onSurfaceVariant = s.inkSoft,
        surfaceTint = transparent,
        inverseSurface = surface.card,
        inverseOnSurface = surface.ink,
        error = s.down.ink,
        onError = onDown,
        errorContainer = s.down.wash,
        onErrorContainer = s.down.ink,
        outline = s.edge,
        outlineVariant = deep,
        scrim = handle,
        surfaceBright = if (dark) s.ground3 else s.ground,
        surfaceContainer = if (dark) s.ground else s.ground3,
        surfaceContainerHigh = s.ground3,
        surfaceContainerHighest = s.card,
        surfaceContainerLow = s.card,
        surfaceContainerLowest = s.ground2,
        surfaceDim = s.ground,
    )
  }

  /** [RoomTheme.SurfaceColor] or [RoomTheme.WhiteColor], whichever has the larger contrast ratio against [color]; ties go to the first. */
  fun contrastingColor(color: Color): Color {
    val light = RoomTheme.SurfaceColor
    val luminanceLight = relativeLuminance(light)
    val luminance = relativeLuminance(color)
    // Contrast ratio is (lighter + 0.05) / (darker + 0.05). Luminances 1 and 0 give 21, and equal
    // ones give 1.
    val ratioLight = (max(luminanceLight, luminance) + 0.05) / (min(luminanceLight, luminance) + 0.05)
    val dark = RoomTheme.WhiteColor
    val luminanceDark = relativeLuminance(dark)
    val luminanceAgain = relativeLuminance(color)
    val ratioDark = (max(luminanceDark, luminanceAgain) + 0.05) / (min(luminanceDark, luminanceAgain) + 0.05)
    // Using >= means a tie picks SurfaceColor.
    return if (ratioLight >= ratioDark) light else dark
  }

  fun relativeLuminance(color: Color): Double {
    // The weights sum to 1, so white gives 1.0 and black gives 0.0.
    val r = 0.2126 * srgbToLinear(color.red)
    val g = 0.7152 * srgbToLinear(color.green)
    val b = 0.0722 * srgbToLinear(color.blue)
    return r + g + b
  }

  fun srgbToLinear(c: Float): Double {
    val srgb = c.toDouble()
    // Below the threshold the curve is linear; above it a power curve applies. For example, 0.5
    // gives about 0.214.
    return if (srgb <= 0.03928) srgb / 12.92 else Math.pow((srgb + 0.055) / 1.055, 2.4)
  }

  /** The variant provided by [ToggleSwitch]. */
  val schemeLocal = staticCompositionLocalOf { Room.Prism }

  /** The press indication of a row drawn in [colors]: a ripple in the palette's ink. */
  fun indication(colors: Palette): androidx.compose.foundation.Indication =
      androidx.compose.material3.ripple(color = colors.ink)

  val shapes = Shapes(
      extraSmall = RoundedCornerShape(Dimens.cornerExtraSmall),
      small = RoundedCornerShape(Dimens.cornerSmall),
      medium = RoundedCornerShape(Dimens.cornerMedium),
      large = RoundedCornerShape(Dimens.cornerLarge),
      extraLarge = RoundedCornerShape(Dimens.cornerExtraLarge)
  )

  /**
   * Provides the variant, roles, substrate and whether animations are off (the system animator
   * duration scale is 0) for [enabled] and [checked], and applies the matching colour scheme.
   */
  @Composable
  fun ToggleSwitch(
    enabled: Boolean,
    checked: Boolean,
    variant: Room = Room.Prism,
    content: @Composable () -> Unit
  ) {

    // All three choices follow the same branches and must stay in step. Checked but disabled falls
    // to the off choice.
    val style = if (enabled && checked) mixedStyle else if (enabled) onStyle else offStyle
    val substrate = if (enabled && checked) RoomTheme.ContrastScheme else if (enabled) RoomTheme.DarkScheme else RoomTheme.LightScheme
    val scheme = if (enabled && checked) mixedScheme else if (enabled) onScheme else offScheme

    val context = LocalContext.current
    val resolver = context.contentResolver
    // If the setting is absent, the default is 1f, so animations count as on. The value is read
    // again only when the resolver changes.
    var disableAnimations by remember(resolver) {
      mutableStateOf(
          Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
      )
    }

    DisposableEffect(resolver) {
      // The main-looper handler delivers onChange on the main thread, where the state write is
      // made. Changes under descendant URIs are not observed.
      val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
          disableAnimations = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
        }
      }.also {
        resolver.registerContentObserver(
            Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE),
            false,
            it
        )
      }
      // The observer is unregistered when the resolver changes or this leaves composition, so no
      // stale observer keeps writing.
      onDispose {
        resolver.unregisterContentObserver(observer)
      }
    }

    CompositionLocalProvider(
        schemeLocal provides variant,
        StyleLocal provides style,
        RoomTheme.LocalRoomColors provides substrate,
        DefaultLocal provides disableAnimations,
        LocalHaptics provides remember(context) { HapticVibrator(context) },
    ) {
      MaterialTheme(colorScheme = scheme, content = content)
    }
  }
}
