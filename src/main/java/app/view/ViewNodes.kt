@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
)

package app.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import java.time.Instant

/** A node of the layout tree, as the focus sweep walks it. */
typealias ViewNode = LayoutNode

/** Finds the layout node that holds a modifier node. */
object ViewNodeHolder {
    fun requireViewNode(node: DelegatableNode): ViewNode = node.requireLayoutNode()
}

/** Helpers for code in compiled form. */
object ComposeHelpers {
    /** [modifier] with its composed parts resolved against [composer]. */
    fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)

    /** How long before [now] [time] was, as "5m ago". */
    fun timeAgo(time: Instant, now: Instant): String = formatTime(time, now)
}
