/*
 * Draws behind an element in one of three ways chosen by kind: an outline while a boolean state is
 * true, the shape filled at an alpha read from a state, or a small status glyph picked by a
 * WalletAddressRoute ordinal. Both constructors fill shared untyped fields that each branch casts
 * back, so a kind must come with matching argument types.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.unit.dp

class DrawBehindLambda2 : (DrawScope) -> Unit {
    val kind: Int
    val source: Any?
    val color: Color
    /**
     * Holds the Shape for kinds 0 and 1, or the Palette whose content color marks the glyph's
     * exclamation.
     */
    val state: Any?

    constructor(source: WalletAddressRoute, color: Color, state: Palette) {
        // Fixed at 2, so this constructor only reaches the glyph branch.
        kind = 2
        this.source = source
        this.color = color
        this.state = state
    }

    /**
     * Kind is passed in; source must be a MutableState<Boolean> for 0 and a State<Float> for 1.
     */
    constructor(source: State<*>, shape: Shape, color: Color, kind: Int) {
        this.kind = kind
        this.source = source
        this.state = shape
        this.color = color
    }

    override fun invoke(d: DrawScope) {
        when (kind) {
            0 -> {
                val shape = state as Shape
                if ((source as MutableState<Boolean>).value) {
                    val spread = with(d) { 3.dp.toPx() }
                    // Outline drawn slightly outside the element bounds
                    d.inset(-spread, -spread) {
                        // A negative inset widens the area by spread on every side, so the outline
                        // grows by twice that. For example, 3.dp at density 2 gives spread 6px and
                        // an outline 12px wider and taller.
                        drawOutline(
                            shape.createOutline(size, layoutDirection, this),
                            color,
                            style = Stroke(width = 2.dp.toPx()),
                        )
                    }
                }
            }
            1 -> {
                val alpha = (source as State<Float>).value
                // Nothing is drawn at zero alpha or below.
                if (alpha > 0f) {
                    d.drawOutline(
                        (state as Shape).createOutline(d.size, d.layoutDirection, d),
                        color.copy(alpha = alpha),
                    )
                }
            }
            else -> {
                val cx = d.size.width
                val cy = d.size.height
                val half = d.size.minDimension / 2f
                // Stroke width is 34% of the half size with a floor of 1.2px: a 40px box gives
                // half 20 and width 6.8, while a 3px box gives 0.51, which is raised to 1.2.
                var sw = 0.34f * half
                if (sw < 1.2f) {
                    sw = 1.2f
                }
                val c = this.color
                when ((source as WalletAddressRoute).ordinal) {
                    // Filled dot
                    0 -> d.drawCircle(c, half)
                    // Ring with a filled half
                    1 -> {
                        // The radius is cut by half the stroke so the ring's outer edge meets the
                        // box edge, e.g. 20 - 3.4 = 16.6.
                        d.drawCircle(c, half - sw / 2f, style = Stroke(width = sw))
                        // Starting at 90 degrees (bottom) and sweeping 180 through the left with
                        // the center joined fills the left half of the box.
                        d.drawArc(c, 90f, 180f, true)
                    }
                    // Ring
                    2 -> d.drawCircle(c, half - sw / 2f, style = Stroke(width = sw))
                    // Triangle with an exclamation mark
                    3 -> {
                        val p = Path()
                        p.moveTo(cx / 2f, 0f)
                        p.lineTo(cx, cy)
                        p.lineTo(0f, cy)
                        p.close()
                        d.drawPath(p, c)
                        // The bar runs from 38% to 68% of the height at 12% of the width thick,
                        // with a dot of 0.6 times that thickness at 84%.
                        val lineW = cx * 0.12f
                        val roles = state as Palette
                        d.drawLine(roles.contentColor, Offset(cx / 2f, cy * 0.38f), Offset(cx / 2f, cy * 0.68f), lineW)
                        d.drawCircle(roles.contentColor, lineW * 0.6f, Offset(cx / 2f, cy * 0.84f))
                    }
                    // Dashed ring
                    4 -> {
                        val rr = half - sw / 2f
                        // Each dash is a twelfth of the circumference with gaps of equal length,
                        // giving six dashes: radius 16.6 gives about 8.69px each.
                        val dash = 2f * rr * 3.1415927f / 12
                        d.drawCircle(
                            c,
                            rr,
                            style = Stroke(width = sw, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash))),
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
