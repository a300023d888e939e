package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colour roles of one theme: grounds, card, inks, edge, the eleven accents and the off and
 * note pairs. The constructor order is the one the schemes in [RoomTheme] pass by position. The
 * getters keep plain names so that Java reads them as packed colour longs.
 */
data class VoltageRoles(
    val dark: Boolean,
    @get:JvmName("getEdge") val edge: Color,
    @get:JvmName("getGround") val ground: Color,
    @get:JvmName("getGround2") val ground2: Color,
    @get:JvmName("getGround3") val ground3: Color,
    @get:JvmName("getCard") val card: Color,
    @get:JvmName("getInk") val ink: Color,
    @get:JvmName("getInkSoft") val inkSoft: Color,
    @get:JvmName("getInkDim") val inkDim: Color,
    @get:JvmName("getInkFaint") val inkFaint: Color,
    val cyan: AccentColors,
    val lime: AccentColors,
    val amber: AccentColors,
    val magenta: AccentColors,
    val emerald: AccentColors,
    val coral: AccentColors,
    val violet: AccentColors,
    val blue: AccentColors,
    val up: AccentColors,
    val down: AccentColors,
    val watch: AccentColors,
    @get:JvmName("getOff") val off: Color,
    @get:JvmName("getOffInk") val offInk: Color,
    @get:JvmName("getNote") val note: Color,
    @get:JvmName("getNoteInk") val noteInk: Color,
) {
    // The inks and surfaces under the names of the palette, and the status tones as plain colours.
    val text: Color get() = ink
    val primaryText: Color get() = ink
    val secondaryText: Color get() = inkSoft
    val secondary: Color get() = inkSoft
    val muted: Color get() = inkSoft
    val textMuted: Color get() = inkDim
    val mutedText: Color get() = inkDim
    val inkMuted: Color get() = inkDim
    val faint: Color get() = inkFaint
    val surface: Color get() = card
    val marker: Color get() = watch.base
    val status: RoleTones get() = RoleTones(this)
    val accents: RoleTones get() = RoleTones(this)

    companion object {
        /** The destructive button style, as the position cards read it from the roles. */
        val Destructive: ButtonStyle get() = ButtonStyle.Destructive
    }
}
