/*
 * Two passes picked by kind, each packing float pairs into Longs and handing them to Q0.d_2
 * functions. Kind 0 calls f with a packed corner value and the selected fill when elevated, or the
 * surface colour otherwise. Only when elevated does it call f again on a rectangle inset by half a
 * lip, with a Q0.g_2 built from lip. Other kinds call p0 twice at fixed fractions of the halves of
 * e(), and only when elevated.
 */
package app.board

import app.ui.Dimens
import app.ui.ThemeConstants
import app.ui.VoltageRoles
import Q0.*

class ShadowDrawer(
    private val elevated: Boolean,
    private val colors: VoltageRoles,
    private val kind: Int,
) : (Q0.d_2) -> Unit {
    // Offsets, sizes and corner radii are packed: x or width in the high 32 bits,
    // y or height in the low 32 bits.
    override fun invoke(drawScope: Q0.d_2) {
        when (kind) {
            0 -> {
                val cornerPx = drawScope.z(Dimens.radius)
                // Both halves hold the same radius bits, so the corner value is equal in x and y.
                val corner = (cornerPx.toRawBits().toLong() shl 32) or
                    (cornerPx.toRawBits().toLong() and 0xffffffffL)
                Q0.d_2.f(
                    drawScope,
                    if (elevated) colors.selected.fill else colors.surface,
                    0L, 0L, corner, null, 246,
                )
                if (elevated) {
                    val lip = drawScope.z(ThemeConstants.spaceSingle)
                    val lipColors = colors.selected
                    // Example: if the halves of e() hold 100 and 40 and lip is 4, topLeft packs
                    // (2, 2) and innerSize packs (96, 36), an inset of half a lip on each side.
                    val half = lip / 2
                    val halfBits = half.toRawBits().toLong()
                    // Same layout as the other packings, with x in the high half, only written in
                    // the other order.
                    val topLeft = (half.toRawBits().toLong() and 0xffffffffL) or (halfBits shl 32)
                    val sideX = Float.fromBits((drawScope.e() shr 32).toInt()) - lip
                    val sideY = Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) - lip
                    val innerSize = (sideX.toRawBits().toLong() shl 32) or
                        (sideY.toRawBits().toLong() and 0xffffffffL)
                    val stroke = Q0.g_2(lip, 0.0f, 0, 0, null, 30)
                    Q0.d_2.f(drawScope, lipColors.edge, topLeft, innerSize, corner, stroke, 224)
                }
            }
            else -> {
                // Two strokes: from (0.24, 0.52) to (0.43, 0.70), then on to (0.76, 0.32).
                if (elevated) {
                    val positive = colors.positive
                    val width = drawScope.z(2f)
                    // Example with halves 100 and 40: start is (24, 20.8), middle (43, 28) and the
                    // final point (76, 12.8).
                    val x1 = Float.fromBits((drawScope.e() shr 32).toInt()) * 0.24f
                    val y1 = Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) * 0.52f
                    val start = (x1.toRawBits().toLong() shl 32) or (y1.toRawBits().toLong() and 0xffffffffL)
                    val x2 = Float.fromBits((drawScope.e() shr 32).toInt()) * 0.43f
                    val y2 = Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) * 0.7f
                    val middle = (x2.toRawBits().toLong() shl 32) or (y2.toRawBits().toLong() and 0xffffffffL)
                    val ink = positive.ink
                    Q0.d_2.p0(drawScope, ink, start, middle, width, 2, null, 480)
                    // Recomputed rather than reused, this is the same point as middle, so the
                    // second p0 call starts where the first ended.
                    val x3 = Float.fromBits((drawScope.e() shr 32).toInt()) * 0.43f
                    val y3 = Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) * 0.7f
                    val from = (x3.toRawBits().toLong() shl 32) or (y3.toRawBits().toLong() and 0xffffffffL)
                    val x4 = Float.fromBits((drawScope.e() shr 32).toInt()) * 0.76f
                    val y4 = Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) * 0.32f
                    val x4Bits = x4.toRawBits().toLong()
                    Q0.d_2.p0(
                        drawScope, ink, from,
                        (y4.toRawBits().toLong() and 0xffffffffL) or (x4Bits shl 32),
                        width, 2, null, 480,
                    )
                }
            }
        }
    }
}
