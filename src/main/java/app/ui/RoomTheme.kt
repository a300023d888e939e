package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The room themes: the light, dark and contrast schemes, the scheme in use and the accent of each
 * room, and the palettes the screens read from them.
 */
object RoomTheme {
    /**
     * Passed as the last AccentColors value for most light accents, while violet and blue take
     * WhiteColor there.
     */
    val SurfaceColor = Color(0xFF0C0C0D)
    val WhiteColor = Color(0xFFFFFFFF)

    /**
     * Arguments are positional, so their order must match the VoltageRoles constructor. The highlight
     * accent repeats the amber values.
     */
    @JvmField
    val LightScheme = VoltageRoles(
        false,
        SurfaceColor,
        Color(0xFFFFFFFF),
        Color(0xFFF9FAFC),
        Color(0xFFF2F4F7),
        Color(0xFFFFFFFF),
        SurfaceColor,
        Color(0xFF55565C),
        Color(0xFF5C5D61),
        Color(0xFFA0A0A6),
        AccentColors(Color(0xFF00D8F0), Color(0xFFFF7EEC), Color(0xFFDCFBFF), Color(0xFF046B78), SurfaceColor),
        AccentColors(Color(0xFF61F346), Color(0xFFFFDD6E), Color(0xFFE4FDE0), Color(0xFF2F7A1F), SurfaceColor),
        AccentColors(Color(0xFFFFC60B), Color(0xFF91FF7C), Color(0xFFFFF8D6), Color(0xFF7A5300), SurfaceColor),
        AccentColors(Color(0xFFFF00D9), Color(0xFF00D8F0), Color(0xFFFFE0FA), Color(0xFFA4008C), SurfaceColor),
        AccentColors(Color(0xFF00C96B), Color(0xFF4CE3A0), Color(0xFFDFFAEC), Color(0xFF046B40), SurfaceColor),
        AccentColors(Color(0xFFFD886F), Color(0xFFFFB09E), Color(0xFFFFEAE4), Color(0xFFA33A1E), SurfaceColor),
        AccentColors(Color(0xFFB200FF), Color(0xFFCC56FF), Color(0xFFF7E2FF), Color(0xFF7000A3), WhiteColor),
        AccentColors(Color(0xFF004DFF), Color(0xFF78A1FF), Color(0xFFE6ECFF), Color(0xFF0B3EA8), WhiteColor),
        AccentColors(Color(0xFF28BB2E), Color(0xFF50E456), Color(0xFFE2F8E3), Color(0xFF14701A), SurfaceColor),
        AccentColors(Color(0xFFF7343D), Color(0xFFFF8B90), Color(0xFFFFE8E9), Color(0xFFAB111A), SurfaceColor),
        AccentColors(Color(0xFFFFC60B), Color(0xFF91FF7C), Color(0xFFFFF8D6), Color(0xFF7A5300), SurfaceColor),
        Color(0xFF8D95B5),
        Color(0xFF1A1F2B),
        Color(0xFFFFF872),
        Color(0xFF3D3400),
    )

    /**
     * Top-level vals initialise in file order, so this must stay below LightScheme. Moved above it,
     * the copies would read an uninitialised LightScheme. Only container and onContainer change here
     * (plus base for blue, green and red); every other accent value comes from the light accent.
     */
    @JvmField
    val DarkScheme = VoltageRoles(
        true,
        Color(0xFFCFE3EE),
        Color(0xFF06080B),
        Color(0xFF0B1016),
        Color(0xFF131920),
        Color(0xFF0F151C),
        Color(0xFFEEF4F8),
        Color(0xFFA8B8C4),
        Color(0xFF7D93A3),
        Color(0xFF55697A),
        LightScheme.cyan.copy(container = Color(0xFF06323A), onContainer = Color(0xFF52E7FB)),
        LightScheme.lime.copy(container = Color(0xFF0E2F0A), onContainer = Color(0xFF8DFA78)),
        LightScheme.amber.copy(container = Color(0xFF332600), onContainer = Color(0xFFFFD551)),
        LightScheme.magenta.copy(container = Color(0xFF35002D), onContainer = Color(0xFFFF6AE7)),
        LightScheme.emerald.copy(container = Color(0xFF052A1A), onContainer = Color(0xFF52FBB0)),
        LightScheme.coral.copy(container = Color(0xFF3A140C), onContainer = Color(0xFFFFA98F)),
        LightScheme.violet.copy(container = Color(0xFF250033), onContainer = Color(0xFFD391FF)),
        LightScheme.blue.copy(base = Color(0xFF2F5AF4), container = Color(0xFF04163F), onContainer = Color(0xFF8FB1FF)),
        LightScheme.up.copy(base = Color(0xFF34D99A), container = Color(0xFF042A1E), onContainer = Color(0xFF5FE9B4)),
        LightScheme.down.copy(base = Color(0xFFFF6B7D), container = Color(0xFF33070D), onContainer = Color(0xFFFF98A5)),
        LightScheme.watch.copy(container = Color(0xFF332600), onContainer = Color(0xFFFFD551)),
        Color(0xFF39414F),
        Color(0xFFB9C4D4),
        Color(0xFF3A3400),
        Color(0xFFFFEF8A),
    )

    /**
     * Changes only ground, surface and card. Every other role is inherited from DarkScheme, so this
     * must stay below it.
     */
    @JvmField
    val ContrastScheme = DarkScheme.copy(
        ground = Color(0xFF000000),
        ground2 = Color(0xFF000000),
        card = Color(0xFF0A0D11),
    )

    /**
     * Static local: providing a different scheme recomposes the whole subtree under the provider. It
     * falls back to DarkScheme when nothing is provided.
     */
    val LocalRoomColors = staticCompositionLocalOf<VoltageRoles> { DarkScheme }

    private val DefaultContentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)

    @Composable
    fun accentColors(room: Room): AccentColors = colorFor(LocalRoomColors.current, room)

    /**
     * No else branch, so adding a room will not compile until it gets a colour here. Lime, blue,
     * up, down and watch are never picked for a room.
     */
    @JvmStatic
    fun colorFor(scheme: VoltageRoles, room: Room): AccentColors = with(scheme) {
        when (room) {
            Room.Prism -> cyan
            Room.Tools -> amber
            Room.Console -> violet
        }
    }

    @Composable
    @ReadOnlyComposable
    fun currentScheme(): Palette = colors

    // Has no effect; the receiver and arguments are ignored.
    fun Modifier.offsetLift(spec: LiftSpec, target: RoundedCornerShape) {
    }

    /** The part of the app shown now; its accent colours the palette. */
    val LocalRoom get() = RoomComponents.LocalRoom

    /** The scheme used where nothing is provided. */
    @JvmField
    val Default = DarkScheme

    /** The scheme in use. */
    val scheme: VoltageRoles
        @Composable @ReadOnlyComposable get() = LocalRoomColors.current

    /** The palette of the scheme in use and the current room. */
    val colors: Palette
        @Composable @ReadOnlyComposable get() = Palette(LocalRoomColors.current, colorFor(LocalRoomColors.current, LocalRoom.current))

    /** The palette, for callers in compiled form. */
    @JvmStatic
    fun colors(composer: Composer): Palette {
        val scheme = composer.consume(LocalRoomColors)
        return Palette(scheme, colorFor(scheme, composer.consume(LocalRoom)))
    }

    val current: Palette
        @Composable @ReadOnlyComposable get() = colors

    val surfaces: Palette
        @Composable @ReadOnlyComposable get() = colors

    @Composable
    @ReadOnlyComposable
    fun current(): Palette = colors

    /** The palette, for callers in compiled form. */
    @JvmStatic
    fun current(composer: Composer): Palette = colors(composer)

    /** [room]'s accent in the scheme in use. */
    @Composable
    @ReadOnlyComposable
    fun colors(room: Room): AccentColors = colorFor(LocalRoomColors.current, room)

    @JvmStatic
    fun roles(composer: Composer): Palette = colors(composer)

    val roles: Palette
        @Composable @ReadOnlyComposable get() = colors

    @JvmStatic
    fun apiPattern(composer: Composer): Palette = colors(composer)

    /** [room]'s accent in the scheme in use, for callers in compiled form. */
    @JvmStatic
    fun rolesFor(room: Room, composer: Composer): AccentColors = colorFor(composer.consume(LocalRoomColors), room)

    /** [room]'s accent in [scheme]. */
    fun roomColorSet(scheme: VoltageRoles, room: Room): AccentColors = colorFor(scheme, room)

    /** [room]'s accent in the scheme in use. */
    @Composable
    @ReadOnlyComposable
    fun roomColorSet(room: Room): AccentColors = colorFor(LocalRoomColors.current, room)

    /** Draws [modifier] raised to [level] with [shape]'s outline. */
    fun elevated(modifier: Modifier, level: Elevation, shape: Shape): Modifier =
        modifier.shadow(level.depth, shape, clip = false)

    /** Draws [modifier] raised to [level] with [shape]'s outline. */
    fun surfaceLevel(modifier: Modifier, level: Elevation, shape: Shape): Modifier = elevated(modifier, level, shape)
}
