@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import androidx.compose.ui.node.LookaheadDelegate

/** Walks up the lookahead roots to the outermost one and returns its [LookaheadDelegate]. */
internal fun LookaheadDelegate.findRootNode(): LookaheadDelegate {
    var current = coordinator.layoutNode
    // Climbs from root to enclosing root until the parent has no lookahead root.
    while (current.parent?.lookaheadRoot != null) {
        current = current.parent!!.lookaheadRoot!!
    }
    return current.outerCoordinator.lookaheadDelegate!!
}
