package com.ixrerio.world.design

import androidx.compose.ui.node.ModifierNodeElement
import app.ui.ShrinkToFitNode

/**
 * Modifier element that hands its [floor] and the [onTooNarrow] callback to a
 * [ShrinkToFitNode], both on creation and on every update.
 */
internal class FitWidthElement(
    private val floor: Float,
    private val onTooNarrow: () -> Unit,
) : ModifierNodeElement<ShrinkToFitNode>() {
    override fun create() = ShrinkToFitNode().also {
        it.maxDensity = floor
        it.microCallback = onTooNarrow
    }

    /**
     * Both fields are reassigned so a reused node picks up a new floor or callback.
     */
    override fun update(node: ShrinkToFitNode) {
        node.maxDensity = floor
        node.microCallback = onTooNarrow
    }

    // Equal elements let the existing node be updated instead of replaced.
    override fun equals(other: Any?) =
        other is FitWidthElement && floor.compareTo(other.floor) == 0 && onTooNarrow == other.onTooNarrow

    /**
     * Agrees with equals: compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, as
     * Float.hashCode does.
     */
    override fun hashCode() = 31 * floor.hashCode() + onTooNarrow.hashCode()

    override fun toString() = "FitWidthElement(floor=$floor, onTooNarrow=$onTooNarrow)"
}
