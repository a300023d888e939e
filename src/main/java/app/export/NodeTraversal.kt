@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.export

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.FocusedBoundsObserverNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireLayoutNode

// Kind-set bit that marks traversable nodes.
private const val TraverseSubtreeKindSet = 0x40000

/**
 * Finds the nearest ancestor traversable node whose traverse key equals
 * [FocusedBoundsObserverNode.TraverseKey].
 */
fun FocusableNode.findAncestorNode(): TraversableNode? {
    // Each candidate's traverseKey is compared with this key, and the first equal one is returned, nearest
    // first.
    val key = FocusedBoundsObserverNode.TraverseKey
    // An unattached receiver is reported through throwIllegalStateException before any walking.
    if (!node.isAttached) {
        throwIllegalStateException("visitAncestors called on an unattached node")
    }
    // The first pass starts at node.parent inside this node's own layout node, and later passes start from
    // each ancestor's nodes.tail.
    var nodeToVisit: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    while (layoutNode != null) {
        // A layout node whose head's aggregateChildKindSet lacks the 0x40000 bit (1 shl 18) is
        // skipped whole.
        if ((layoutNode.nodes.head.aggregateChildKindSet and TraverseSubtreeKindSet) != 0) {
            while (nodeToVisit != null) {
                if ((nodeToVisit.kindSet and TraverseSubtreeKindSet) != 0) {
                    var node: Modifier.Node? = nodeToVisit
                    var stack: MutableVector<Modifier.Node>? = null
                    while (node != null) {
                        // A candidate TraversableNode is tested but never descended into, and other nodes are
                        // descended only when they are DelegatingNode with the bit set.
                        if (node is TraversableNode) {
                            if (key == node.traverseKey) {
                                return node
                            }
                        } else if ((node.kindSet and TraverseSubtreeKindSet) != 0 && node is DelegatingNode) {
                            // delegate starts the children, and child steps through them; only children
                            // carrying the bit are counted.
                            var next: Modifier.Node? = node.delegate
                            var count = 0
                            while (next != null) {
                                if ((next.kindSet and TraverseSubtreeKindSet) != 0) {
                                    // The first flagged child becomes node directly, so a chain of
                                    // single children never allocates a stack.
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            // The stack is created lazily with room for 16, only
                                            // once a second flagged sibling appears.
                                            stack = MutableVector<Modifier.Node>(16)
                                        }
                                        // On the second match, the held first match moves onto the
                                        // stack alongside it, and node is cleared.
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(next)
                                    }
                                }
                                next = next.child
                            }
                            // When count is 1, node already holds the only match; a count of 0 or
                            // 2 and above falls through to popping the stack.
                            if (count == 1) {
                                continue
                            }
                        }
                        node = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                nodeToVisit = nodeToVisit.parent
            }
        }
        // This moves up one layout node and restarts from its nodes.tail.
        layoutNode = layoutNode.parent
        nodeToVisit = layoutNode?.nodes?.tail
    }
    // Null means no ancestor up to the root matched.
    return null
}

/**
 * Finds the nearest ancestor traversable node that has the same traverse key and the same class
 * as this node.
 */
fun <T : TraversableNode> T.findAncestorNodeOfSameType(): T? {
    // The cast reaches node and throws ClassCastException if this TraversableNode is not a Modifier.Node.
    val self = this as Modifier.Node
    if (!self.node.isAttached) {
        throwIllegalStateException("visitAncestors called on an unattached node")
    }
    var nodeToVisit: Modifier.Node? = self.node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    while (layoutNode != null) {
        if ((layoutNode.nodes.head.aggregateChildKindSet and TraverseSubtreeKindSet) != 0) {
            while (nodeToVisit != null) {
                if ((nodeToVisit.kindSet and TraverseSubtreeKindSet) != 0) {
                    var node: Modifier.Node? = nodeToVisit
                    var stack: MutableVector<Modifier.Node>? = null
                    while (node != null) {
                        if (node is TraversableNode) {
                            // A match needs both an equal o() and the exact runtime class, so a
                            // subclass instance is passed over.
                            if (this.traverseKey == node.traverseKey && this.javaClass == node.javaClass) {
                                @Suppress("UNCHECKED_CAST")
                                return node as T
                            }
                        } else if ((node.kindSet and TraverseSubtreeKindSet) != 0 && node is DelegatingNode) {
                            var next: Modifier.Node? = node.delegate
                            var count = 0
                            while (next != null) {
                                if ((next.kindSet and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector<Modifier.Node>(16)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(next)
                                    }
                                }
                                next = next.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                nodeToVisit = nodeToVisit.parent
            }
        }
        layoutNode = layoutNode.parent
        nodeToVisit = layoutNode?.nodes?.tail
    }
    return null
}

/**
 * Calls [block] with each ancestor that has the same traverse key and the same class as this
 * node, nearest first, until [block] returns false.
 */
fun <T : TraversableNode> T.visitAncestors(block: (T) -> Boolean) {
    val self = this as Modifier.Node
    if (!self.node.isAttached) {
        throwIllegalStateException("visitAncestors called on an unattached node")
    }
    var nodeToVisit: Modifier.Node? = self.node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    while (layoutNode != null) {
        if ((layoutNode.nodes.head.aggregateChildKindSet and TraverseSubtreeKindSet) != 0) {
            while (nodeToVisit != null) {
                if ((nodeToVisit.kindSet and TraverseSubtreeKindSet) != 0) {
                    var node: Modifier.Node? = nodeToVisit
                    var stack: MutableVector<Modifier.Node>? = null
                    while (node != null) {
                        if (node is TraversableNode) {
                            // A non-matching node counts as continue, and only block returning
                            // false stops the walk.
                            val shouldContinueTraversal =
                                if (this.traverseKey == node.traverseKey && this.javaClass == node.javaClass) {
                                    @Suppress("UNCHECKED_CAST")
                                    block(node as T)
                                } else {
                                    true
                                }
                            if (!shouldContinueTraversal) {
                                return
                            }
                        } else if ((node.kindSet and TraverseSubtreeKindSet) != 0 && node is DelegatingNode) {
                            var next: Modifier.Node? = node.delegate
                            var count = 0
                            while (next != null) {
                                if ((next.kindSet and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector<Modifier.Node>(16)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(next)
                                    }
                                }
                                next = next.child
                            }
                            // A single match is followed directly, as in findAncestorNode.
                            if (count == 1) {
                                continue
                            }
                        }
                        node = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                nodeToVisit = nodeToVisit.parent
            }
        }
        layoutNode = layoutNode.parent
        nodeToVisit = layoutNode?.nodes?.tail
    }
}

/**
 * Calls [block] with each descendant that has the same traverse key and the same class as this
 * node; the returned action can skip that node's subtree or stop the traversal.
 */
fun <T : TraversableNode> T.visitSubtree(block: (T) -> TraverseDescendantsAction) {
    val self = this as Modifier.Node
    if (!self.node.isAttached) {
        throwIllegalStateException("visitSubtreeIf called on an unattached node")
    }
    // This is the work list of branches, starting with room for 16.
    val visitor = MutableVector<Modifier.Node>(16)
    val root = self.node
    val first = root.child
    // Without a child on root, the list is seeded with root's layout node children instead.
    if (first == null) {
        root.requireLayoutNode()._children.forEachReversed { visitor.add(it.nodes.head) }
    } else {
        visitor.add(first)
    }

    outer@ while (true) {
        // An empty work list ends the traversal.
        if (visitor.size == 0) {
            return
        }
        // The branch is read at index size - 1, so the most recently added branch is handled first.
        val branch = visitor.removeAt(visitor.size - 1)
        // branch.aggregateChildKindSet gates the whole sibling chain that currentChild then follows
        // through child.
        if ((branch.aggregateChildKindSet and TraverseSubtreeKindSet) != 0) {
            var currentChild: Modifier.Node? = branch
            while (currentChild != null) {
                if ((currentChild.kindSet and TraverseSubtreeKindSet) != 0) {
                    var node: Modifier.Node? = currentChild
                    var stack: MutableVector<Modifier.Node>? = null
                    while (node != null) {
                        if (node is TraversableNode) {
                            val action =
                                if (this.traverseKey == node.traverseKey && this.javaClass == node.javaClass) {
                                    @Suppress("UNCHECKED_CAST")
                                    block(node as T)
                                } else {
                                    TraverseDescendantsAction.ContinueTraversal
                                }

                            // Cancel returns at once, abandoning every queued branch.
                            if (action == TraverseDescendantsAction.CancelTraversal) {
                                return
                            }

                            // Skip leaves the remaining siblings and the closing children step for
                            // this branch unrun.
                            if (action == TraverseDescendantsAction.SkipSubtreeAndContinueTraversal) {
                                continue@outer
                            }
                        } else if ((node.kindSet and TraverseSubtreeKindSet) != 0 && node is DelegatingNode) {
                            var next: Modifier.Node? = node.delegate
                            var count = 0
                            while (next != null) {
                                if ((next.kindSet and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector<Modifier.Node>(16)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(next)
                                    }
                                }
                                next = next.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                currentChild = currentChild.child
            }
        }
        // This is reached only after the whole sibling chain was walked with no Skip or Cancel.
        branch.requireLayoutNode()._children.forEachReversed { visitor.add(it.nodes.head) }
    }
}
