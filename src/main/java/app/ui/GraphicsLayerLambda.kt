/*
 * Moves and fades a graphics layer according to the pull-to-refresh distance fraction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(val progress: PullToRefreshStateImpl, val direction: Float, val expanded: Boolean) : Function1<Any?, Any?> {
    override fun invoke(graphicsLayer: Any?): Any? {
        val g = graphicsLayer as GraphicsLayerScope
        val value = progress.distanceFraction
        // The offset scales with progress and direction, minus the float in the size's low 32 bits.
        g.translationY = g.density * direction * value - Float.fromBits((g.size.packedValue and 4294967295L).toInt())
        // When collapsed, the layer is visible only while the pull is past zero; when expanded, it
        // is always visible.
        val alphaTarget = if (!expanded) {
            if (value > 0f) 1f else 0f
        } else {
            1f
        }
        g.alpha = alphaTarget
        return Unit
    }
}
