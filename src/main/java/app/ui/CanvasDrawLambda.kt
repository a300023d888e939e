package app.ui

class CanvasDrawLambda(
    val points: List<*>,
    val color: Long,
    val strokeWidthDp: Float,
    val progressState: androidx.compose.animation.core.Animatable<Float, *>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
        // Progress is read on every draw, so the drawn portion follows the state's current value.
        val progress = progressState.value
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
