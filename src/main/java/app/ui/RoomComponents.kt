package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RoomComponents {
    // Composition local that carries the current room.
    val LocalRoom = staticCompositionLocalOf { Room.Prism }

    /** The rounded shape of the pieces that pop up out of a card (the look options), medium corners unless provided. */
    val roundedShape = staticCompositionLocalOf<androidx.compose.ui.graphics.Shape> {
        androidx.compose.foundation.shape.RoundedCornerShape(Radii.medium)
    }
    val expandedSize = 28f
    val collapsedSize = 16f

    /** The room's icon, for callers in compiled form that hold a composer. */
    @JvmStatic
    fun icon(room: Room, modifier: Modifier?, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        compose(composer) { RoomIcon(room, modifier ?: Modifier, enabled) }

    /** The palette in use, for callers in compiled form. */
    @JvmStatic
    fun colors(composer: androidx.compose.runtime.Composer): Palette = RoomTheme.colors(composer)

    /** The colours of the holdings' status marks, from the palette in use. */
    val statusColors: StatusColors
        @Composable @androidx.compose.runtime.ReadOnlyComposable get() = StatusColors(RoomTheme.colors)

    /** The room's icon resource: the selected one when [enabled], drawn at 16 rather than 28. */
    @JvmStatic
    @JvmName("RoomToggle")
    @Composable
    fun RoomIcon(room: Room, modifier: Modifier = Modifier, enabled: Boolean = false) {
        Image(
            painterResource(roomIconRes(room, enabled)),
            null,
            modifier.size((if (enabled) collapsedSize else expandedSize).dp),
        )
    }

    /** Shows [content] as part of [room]. */
    @JvmStatic
    @Composable
    fun ProvideRoom(room: Room, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalRoom provides room, content = content)
    }

    /** The room's icon as a row's badge shows it ([RoomIcon] at its full size). */
    @Composable
    fun roomRowContent(room: Room) = RoomIcon(room)

    /** [ProvideRoom] under the name some callers use. */
    @JvmStatic
    @Composable
    fun RoomIcon(room: Room, content: @Composable () -> Unit) = ProvideRoom(room, content)

    /**
     * A canvas of [elevation] size with the room's diamond in [background], by default the room's
     * accent. Decorative: hidden from accessibility.
     */
    @JvmStatic
    @JvmName("RoomPanel")
    @Composable
    fun RoomCanvas(room: Room, modifier: Modifier = Modifier, elevation: Dp = SizeTokens.defaultSize, background: Color = Color.Unspecified) {
        val color = if (background.isSpecified) background else RoomTheme.roomColorSet(room).fill
        Canvas(modifier.size(elevation).clearAndSetSemantics {}) {
            drawPath(diamondPath(packed(Offset.Zero.x, Offset.Zero.y), packed(size.width, size.height), 1f), color)
        }
    }

    private fun packed(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 4294967295L)

    /** The icon of [room], as the band shows it next to its name. */
    @Composable
    fun roomMark(room: Room, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
        RoomIcon(room, modifier, IconSizes.small, tint)

    // Diamond centred in the rect given by the packed offset and size.
    fun diamondPath(center: Long, size: Long, cornerDp: Float): Path {
        // Offset and size are packed Longs: the high 32 bits hold x or width and the low 32 bits
        // hold y or height, both as float bits. The half-diagonal uses width only, so a 100×40
        // size with cornerDp 0.5 gives a square diamond with vertices 25 px from the centre.
        val left = Float.fromBits((center shr 32).toInt())
        val width = Float.fromBits((size shr 32).toInt())
        val x = left + width / 2f
        val top = Float.fromBits((center and 4294967295L).toInt())
        val height = Float.fromBits((size and 4294967295L).toInt())
        val y = top + height / 2f
        val segmentPx = (Float.fromBits((size shr 32).toInt()) / 2f) * cornerDp
        val path = Path()
        path.moveTo(x, y - segmentPx)
        path.lineTo(x + segmentPx, y)
        path.lineTo(x, y + segmentPx)
        path.lineTo(x - segmentPx, y)
        path.close()
        return path
    }

    /** The accent of the room provided through LocalRoom. */
    @Composable
    fun rememberRoomState(): AccentColors = RoomTheme.roomColorSet(LocalRoom.current)

    /**
     * Only ordinals 0 to 5 are mapped; any other throws. The selected flag chooses the other id in
     * each pair.
     */
    fun roomIconRes(room: Room, selected: Boolean): Int = when (room.ordinal) {
        0 -> if (selected) 2131230809 else 2131230808
        1 -> if (selected) 2131230811 else 2131230810
        2 -> if (selected) 2131230813 else 2131230812
        3 -> if (selected) 2131230805 else 2131230804
        4 -> if (selected) 2131230803 else 2131230802
        5 -> if (selected) 2131230807 else 2131230806
        else -> throw NoWhenBranchMatchedException()
    }
}

/** The colours of the holdings' status marks: unpriced rows in the faint ink, shares in the accent. */
class StatusColors(private val palette: Palette) {
    val unpriced: Color get() = palette.inkFaint
    val share: Color get() = palette.accentSet.base
}

/** The room components under the name the slot bodies use for the room badge. */
typealias RoomBadge = RoomComponents
