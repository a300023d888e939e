@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

/**
 * Runs [block] against [delegate] once to obtain a draw result, then replays that result on every
 * draw until the cached result is reset.
 */
class DrawNode(
    val delegate: DrawDelegate,
    var block: DrawDelegate.() -> Any?,
) : Modifier.Node(),
    DrawModifierNode,
    CursorChangeObserver,
    ObserverModifierNode {

    var drawn = false

    init {
        delegate.cursorChangeObserver = this
    }

    override fun onDetach() {}

    override fun onMeasureResultChanged() {
        resetDrawResult()
    }

    /**
     * Clearing drawn makes the next draw rerun the block.
     */
    fun resetDrawResult() {
        drawn = false
        delegate.drawResult = null
        invalidateDraw()
    }

    override fun onObservedReadsChanged() {
        resetDrawResult()
    }

    override fun getDensity(): Density = requireDensity()

    override fun getPackedSize(): Long = requireCoordinator(Nodes.OnRemeasured)
            .size
            .toSize().packedValue

    override fun getLayoutDirection(): LayoutDirection = requireLayoutDirection()

    override fun onDensityChange() {
        resetDrawResult()
    }

    override fun onLayoutDirectionChange() {
        resetDrawResult()
    }

    /**
     * The block runs only on the first draw after a reset, and later draws replay the cached
     * lambda. A block that never calls createResult throws here.
     */
    override fun ContentDrawScope.draw() {
        if (!drawn) {
            // Cleared so that a result left from an earlier run cannot pass the null check below.
            delegate.drawResult = null
            observeReads {
                block(delegate)
            }
            if (delegate.drawResult == null) {
                throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        @Suppress("UNCHECKED_CAST")
        (delegate.drawResult!!.block as ContentDrawScope.() -> Unit).invoke(this)
    }
}
