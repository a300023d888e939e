package app.device

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws one marker, a dot of radius [size] in the packed [color], centred at ([x], [y]) (CanvasDrawer's markers). */
fun drawMarker(scope: DrawScope, color: Long, size: Float, x: Float, y: Float) {
    scope.drawCircle(Color(color.toULong()), radius = size, center = Offset(x, y))
}
