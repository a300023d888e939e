/*
 * Draws one of four badge shapes, picking by flags in a fixed order: circle, then path, then ring,
 * otherwise a check mark. Every coordinate, vertical ones included, scales from the canvas width
 * alone.
 */
package app.market

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws a status badge sized by the canvas width: a centred dot, a filled triangle, a dashed ring or a check mark.
class BadgeDrawer(val isCircle: Boolean, val color: Color, val isPath: Boolean, val isRing: Boolean) : (DrawScope) -> Unit {
    override operator fun invoke(d: DrawScope) {
        val s = d.size.width
        // Stroke width is 14% of the width: a 100 px canvas gives 14 px, used by the ring and the
        // check mark.
        val sw = s * 0.14f
        val col = color
        // Because the flags are tested in order, isCircle wins if several are true. A 100 px ring
        // has radius 36, so the stroke's outer edge sits 43 px from the centre and stays inside
        // the canvas.
        if (isCircle) { d.drawOval(col, Offset(0.32f*s,0.32f*s), Size(0.36f*s,0.36f*s)) } else if (isPath) { val p = Path(); p.moveTo(s/2,0.06f*s); p.lineTo(0.96f*s,0.90f*s); p.lineTo(0.04f*s,0.90f*s); p.close(); d.drawPath(p, col) } else if (isRing) { d.drawCircle(col, s/2-sw, style=Stroke(width=sw, pathEffect=PathEffect.dashPathEffect(floatArrayOf(1.6f*sw, 1.2f*sw)))) } else { val p = Path(); p.moveTo(sw,0.52f*s); p.lineTo(0.4f*s,0.78f*s); p.lineTo(0.88f*s,0.24f*s); d.drawPath(p, col, style=Stroke(width=sw*1.3f, cap=StrokeCap.Round, join=StrokeJoin.Round)) }
    }
}
