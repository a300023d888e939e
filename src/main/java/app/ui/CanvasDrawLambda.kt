/*
 * Reads the current progress from progressState on every draw and hands it, with the points,
 * colour and stroke width, to u3.L_2.K for the draw scope.
 */
package app.ui

import W.L
import u3.K

class CanvasDrawLambda(
    val points: List<*>,
    val color: Long,
    val strokeWidthDp: Float,
    val progressState: W.o_2
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as Q0.d_2
        val progress = (progressState.L.value as Number).toFloat()
        u3.L_2.K(
            drawScope,
            points,
            color,
            strokeWidthDp,
            progress
        )
        return Unit
    }
}
