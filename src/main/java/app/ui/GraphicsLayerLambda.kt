package app.ui

class GraphicsLayerLambda(val progress: t0.o_2, val direction: Float, val expanded: Boolean) : Function1<Any?, Any?> {
    override fun invoke(graphicsLayer: Any?): Any? {
        val g = graphicsLayer as O0.H_2
        val value = progress.a()
        // The offset scales with progress and direction, minus the float in Y's low 32 bits.
        g.v(g.Z.b() * direction * value - Float.fromBits((g.Y and 4294967295L).toInt()))
        // When collapsed, the layer is hidden only while progress is exactly 0.
        val alphaTarget = if (!expanded) {
            if (value > 0f) 1f else 0f
        } else {
            1f
        }
        g.a(alphaTarget)
        return Unit
    }
}
