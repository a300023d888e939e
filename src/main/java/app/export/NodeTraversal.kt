/*
 * Searches a node tree for app.view.H0_2 nodes, either upward through ancestors or downward
 * through descendants. Every entry point first checks K.X_3 and then walks with the same inner
 * scan. That scan only enters layout nodes and nodes whose flags carry the TraverseSubtreeKindSet
 * bit, so unmarked branches are passed over whole. Inside g1.o_2 nodes, a node with one marked
 * child is followed directly, and a side stack is allocated only when a node has two or more
 * marked children. Matches are decided by equal o() values, plus equal runtime class for the
 * generic variants.
 */
package app.export

// Kind-set bit that marks traversable nodes.
private const val TraverseSubtreeKindSet = 0x40000

/**
 * Finds the nearest ancestor traversable node whose traverse key equals [X.N_2.Z].
 */
fun X.M_2.findAncestorNode(): app.view.H0_2? {
    // The target o() value is read once, before any walking.
    val key = X.N_2.Z
    if (!K.X_3) {
        d1.a_2.b("visitAncestors called on an unattached node")
    }
    // The walk begins at K.O, not at this node. After each layout node is done, it restarts from
    // the next layout node's p0.d.
    var nodeToVisit: H0.q_2? = K.O
    var layoutNode: app.view.K_2? = g1.g_2.p(this)
    while (layoutNode != null) {
        // This is a single bit, so the test on p0.e.N is nonzero only when that bit is set. When
        // it is clear, that layout node's whole scan is skipped and the walk moves up through u().
        if ((layoutNode.p0.e.N and TraverseSubtreeKindSet) != 0) {
            while (nodeToVisit != null) {
                // Nodes without the bit in M are passed over, and the scan continues along O.
                if ((nodeToVisit.M and TraverseSubtreeKindSet) != 0) {
                    var node: H0.q_2? = nodeToVisit
                    var stack: x0.e_2<H0.q_2>? = null
                    while (node != null) {
                        // A non-matching H0_2 is not descended into; control falls through to the
                        // g1.g_2.d(stack) line.
                        if (node is app.view.H0_2) {
                            if (key == node.o()) {
                                return node
                            }
                        } else if ((node.M and TraverseSubtreeKindSet) != 0 && node is g1.o_2) {
                            // Trace for children a (marked), b (unmarked), c (marked): a gives
                            // count 1 and node = a; b is ignored; c gives count 2, creates stack,
                            // hands a and then c to stack.c, and leaves node null.
                            var next: H0.q_2? = node.Z_3
                            var count = 0
                            while (next != null) {
                                if ((next.M and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            // stack is created only on a second marked child, with
                                            // room for 16, so a walk down a chain of single
                                            // children allocates nothing.
                                            stack = x0.e_2(arrayOfNulls<H0.q_2>(16))
                                        }
                                        // node still holds the first marked child here. It goes to
                                        // stack.c ahead of the second so that neither is lost, and
                                        // the null check stops it being handed over again for a
                                        // third child.
                                        if (node != null) {
                                            stack.c(node)
                                            node = null
                                        }
                                        stack.c(next)
                                    }
                                }
                                next = next.P
                            }
                            // With exactly one marked child, node already points at it and the
                            // loop goes straight on. Counts of 0 or 2 and more fall through.
                            if (count == 1) {
                                continue
                            }
                        }
                        // stack can still be null here if no node so far had two marked children.
                        // The inner loop ends once this yields null.
                        node = g1.g_2.d(stack)
                    }
                }
                nodeToVisit = nodeToVisit.O
            }
        }
        layoutNode = layoutNode.u()
        nodeToVisit = layoutNode?.p0?.d
    }
    // Reached only after u() yields null with no match found.
    return null
}

/**
 * Finds the nearest ancestor traversable node that has the same traverse key and the same class
 * as this node.
 */
fun <T : app.view.H0_2> T.findAncestorNodeOfSameType(): T? {
    // The cast gives access to K for the attachment check and the starting point.
    val self = this as H0.q_2
    if (!self.K.X_3) {
        d1.a_2.b("visitAncestors called on an unattached node")
    }
    var nodeToVisit: H0.q_2? = self.K.O
    var layoutNode: app.view.K_2? = g1.g_2.p(this)
    while (layoutNode != null) {
        if ((layoutNode.p0.e.N and TraverseSubtreeKindSet) != 0) {
            while (nodeToVisit != null) {
                if ((nodeToVisit.M and TraverseSubtreeKindSet) != 0) {
                    var node: H0.q_2? = nodeToVisit
                    var stack: x0.e_2<H0.q_2>? = null
                    while (node != null) {
                        if (node is app.view.H0_2) {
                            // Both the o() value and the exact runtime class must be equal, so an
                            // instance of a subclass of this node's class does not match.
                            if (this.o() == node.o() && this.javaClass == node.javaClass) {
                                // The cast rests on node having exactly this node's runtime class.
                                @Suppress("UNCHECKED_CAST")
                                return node as T
                            }
                        } else if ((node.M and TraverseSubtreeKindSet) != 0 && node is g1.o_2) {
                            var next: H0.q_2? = node.Z_3
                            var count = 0
                            while (next != null) {
                                if ((next.M and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            stack = x0.e_2(arrayOfNulls<H0.q_2>(16))
                                        }
                                        if (node != null) {
                                            stack.c(node)
                                            node = null
                                        }
                                        stack.c(next)
                                    }
                                }
                                next = next.P
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = g1.g_2.d(stack)
                    }
                }
                nodeToVisit = nodeToVisit.O
            }
        }
        layoutNode = layoutNode.u()
        nodeToVisit = layoutNode?.p0?.d
    }
    return null
}

/**
 * Calls [block] with each ancestor that has the same traverse key and the same class as this
 * node, nearest first, until [block] returns false.
 */
fun <T : app.view.H0_2> T.visitAncestors(block: (T) -> Boolean) {
    val self = this as H0.q_2
    if (!self.K.X_3) {
        d1.a_2.b("visitAncestors called on an unattached node")
    }
    var nodeToVisit: H0.q_2? = self.K.O
    var layoutNode: app.view.K_2? = g1.g_2.p(this)
    while (layoutNode != null) {
        if ((layoutNode.p0.e.N and TraverseSubtreeKindSet) != 0) {
            while (nodeToVisit != null) {
                if ((nodeToVisit.M and TraverseSubtreeKindSet) != 0) {
                    var node: H0.q_2? = nodeToVisit
                    var stack: x0.e_2<H0.q_2>? = null
                    while (node != null) {
                        if (node is app.view.H0_2) {
                            // Non-matching nodes count as "keep going", so only block can stop the
                            // walk. A false result returns from the whole function, not just from
                            // the current layout node.
                            val shouldContinueTraversal =
                                if (this.o() == node.o() && this.javaClass == node.javaClass) {
                                    @Suppress("UNCHECKED_CAST")
                                    block(node as T)
                                } else {
                                    true
                                }
                            if (!shouldContinueTraversal) {
                                return
                            }
                        } else if ((node.M and TraverseSubtreeKindSet) != 0 && node is g1.o_2) {
                            var next: H0.q_2? = node.Z_3
                            var count = 0
                            while (next != null) {
                                if ((next.M and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            stack = x0.e_2(arrayOfNulls<H0.q_2>(16))
                                        }
                                        if (node != null) {
                                            stack.c(node)
                                            node = null
                                        }
                                        stack.c(next)
                                    }
                                }
                                next = next.P
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = g1.g_2.d(stack)
                    }
                }
                nodeToVisit = nodeToVisit.O
            }
        }
        layoutNode = layoutNode.u()
        nodeToVisit = layoutNode?.p0?.d
    }
}

/**
 * Calls [block] with each descendant that has the same traverse key and the same class as this
 * node; the returned action can skip that node's subtree or stop the traversal.
 */
fun <T : app.view.H0_2> T.visitSubtree(block: (T) -> app.view.G0_2) {
    val self = this as H0.q_2
    if (!self.K.X_3) {
        d1.a_2.b("visitSubtreeIf called on an unattached node")
    }
    // visitor holds branches still to scan, with room for 16 to start. It is seeded with root.P,
    // or through g1.g_2.a(visitor, root) when root.P is null.
    val visitor = x0.e_2(arrayOfNulls<H0.q_2>(16))
    val root = self.K
    val first = root.P
    if (first == null) {
        g1.g_2.a(visitor, root)
    } else {
        visitor.c(first)
    }

    outer@ while (true) {
        // An empty visitor (M == 0) ends the walk.
        if (visitor.M == 0) {
            return
        }
        // The branch is read from index M - 1, the last entry.
        val branch = visitor.m(visitor.M - 1)
        // The branch is gated on its N flags, while each sibling below it is gated on its own M.
        if ((branch.N and TraverseSubtreeKindSet) != 0) {
            var currentChild: H0.q_2? = branch
            while (currentChild != null) {
                if ((currentChild.M and TraverseSubtreeKindSet) != 0) {
                    var node: H0.q_2? = currentChild
                    var stack: x0.e_2<H0.q_2>? = null
                    while (node != null) {
                        if (node is app.view.H0_2) {
                            val action =
                                if (this.o() == node.o() && this.javaClass == node.javaClass) {
                                    @Suppress("UNCHECKED_CAST")
                                    block(node as T)
                                } else {
                                    // Non-matching nodes act as ContinueTraversal, so they never
                                    // cancel or skip.
                                    app.view.G0_2.ContinueTraversal
                                }

                            if (action == app.view.G0_2.CancelTraversal) {
                                return
                            }

                            // continue@outer goes straight back to the emptiness check. This
                            // branch's remaining siblings, any entries in stack, and the
                            // g1.g_2.a(visitor, branch) call at the bottom are all passed over for
                            // this round.
                            if (action == app.view.G0_2.SkipSubtreeAndContinueTraversal) {
                                continue@outer
                            }
                        } else if ((node.M and TraverseSubtreeKindSet) != 0 && node is g1.o_2) {
                            var next: H0.q_2? = node.Z_3
                            var count = 0
                            while (next != null) {
                                if ((next.M and TraverseSubtreeKindSet) != 0) {
                                    if (++count == 1) {
                                        node = next
                                    } else {
                                        if (stack == null) {
                                            stack = x0.e_2(arrayOfNulls<H0.q_2>(16))
                                        }
                                        if (node != null) {
                                            stack.c(node)
                                            node = null
                                        }
                                        stack.c(next)
                                    }
                                }
                                next = next.P
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = g1.g_2.d(stack)
                    }
                }
                currentChild = currentChild.P
            }
        }
        // Runs only after the branch and all its siblings along P were scanned without a skip or
        // cancel.
        g1.g_2.a(visitor, branch)
    }
}
