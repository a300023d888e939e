/*
 * Lays out a padded list in a composition, in one of two modes fixed by the constructor: kind 0
 * for the desk and kind 1 for orders. invoke takes the padding, the composer and the change flags,
 * and it may call O() and return early. Otherwise it opens a group with V and checks each input
 * through the composer's h or j. It reuses the LazyListContent cached in the composer's slot
 * unless a check returned true or the slot holds k_2.a. A new content is stored with g0, the group
 * is closed with q(false), and the content, arrangement and padding are passed to d_2.J.
 */
package app.desk

import app.model.DeskState
import app.orders.OrdersViewModel
import app.ui.Spacing
import c0.g0_2
import c0.j_2
import c3.d_2
import v0.Y_2
import v0.k_2
import v0.l_2
import v0.o_2
import c3.J
import v0.I
import v0.O
import v0.V
import v0.g0
import v0.h
import v0.j
import v0.q
import v0.y

class ProbeResult : Function3<Any?, Any?, Any?, Unit> {
    val kind: Int
    val source: Any?
    val primaryState: Y_2
    val secondaryState: Y_2
    val onAction: Function0<*>
    /**
     * Holds the DeskViewModel in kind 0 and the Function3 callback in kind 1.
     */
    val callback: Any?
    val auxiliaryState: Y_2
    val extraState: Y_2
    /**
     * Holds a Function0 in kind 0 and a Function2 in kind 1, which is why it is typed as a bare
     * Function.
     */
    val alternateAction: Function<*>
    val trailingState: Y_2
    /**
     * Holds a Y_2 state in kind 0 and the OrdersViewModel in kind 1.
     */
    val delegate: Any?
    val handler: Any?

    constructor(
        state: DeskState?,
        onAction: Function0<*>,
        alternateAction: Function0<*>,
        viewModel: DeskViewModel,
        primaryState: Y_2,
        secondaryState: Y_2,
        auxiliaryState: Y_2,
        extraState: Y_2,
        trailingState: Y_2,
        delegate: Y_2,
        handler: Y_2,
    ) {
        kind = 0
        source = state
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.onAction = onAction
        callback = viewModel
        this.auxiliaryState = auxiliaryState
        this.extraState = extraState
        this.alternateAction = alternateAction
        this.trailingState = trailingState
        this.delegate = delegate
        this.handler = handler
    }

    constructor(
        onAction: Function0<*>,
        handler: Function2<*, *, *>,
        alternateAction: Function2<*, *, *>,
        callback: Function3<*, *, *, *>,
        items: List<*>,
        viewModel: OrdersViewModel,
        primaryState: Y_2,
        secondaryState: Y_2,
        auxiliaryState: Y_2,
        extraState: Y_2,
        trailingState: Y_2,
    ) {
        kind = 1
        source = items
        delegate = viewModel
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.auxiliaryState = auxiliaryState
        this.extraState = extraState
        this.onAction = onAction
        this.handler = handler
        this.alternateAction = alternateAction
        this.callback = callback
        this.trailingState = trailingState
    }

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        val empty = k_2.a
        when (kind) {
            0 -> {
                val padding = arg1 as g0_2
                val composer = arg2 as l_2
                var changed = (arg3 as Number).toInt()
                // When bits 6 are clear, no padding flag was given, so one is derived: 4 when
                // h(padding) returns true, otherwise 2.
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as o_2).h(padding)) 4 else 2
                }
                // The mask 0x13 tests bits 1, 2 and 16. With changed 18 the y() check is reached,
                // while 2 or 19 skip it and the list is always built.
                if (changed and 0x13 == 18) {
                    val skipping = composer as o_2
                    if (skipping.y()) {
                        skipping.O()
                        return
                    }
                }
                val arrangement = j_2.g(Spacing.listGap)
                val impl = composer as o_2
                // The group opened with this key must be closed by the q(false) below before d_2.J
                // runs. Kind 1 uses a different key.
                impl.V(-909780624)
                val changedState = impl.j(source as DeskState?)
                val changedPrimary = changedState or impl.h(primaryState)
                val changedSecondary = impl.h(secondaryState) or changedPrimary
                val changedAction = impl.h(onAction) or changedSecondary
                val viewModel = callback as DeskViewModel
                val changedViewModel = changedAction or impl.j(viewModel) or impl.h(auxiliaryState)
                val invalid = changedViewModel or impl.h(extraState) or impl.h(alternateAction as Function0<*>)
                // The list content is rebuilt only when one of its inputs changed.
                var content = impl.I()
                // k_2.a marks an empty slot, so an empty slot always gets a new content even when
                // no check returned true.
                if (invalid || content === empty) {
                    // Arguments are passed by position, so the names do not line up. This
                    // trailingState becomes the list's auxiliaryState, delegate becomes its
                    // extraState, auxiliaryState becomes its trailingState, extraState becomes its
                    // loading state and handler becomes its bot state.
                    content = LazyListContent(
                        source as DeskState?,
                        onAction,
                        alternateAction as Function0<*>,
                        viewModel,
                        primaryState,
                        secondaryState,
                        trailingState,
                        delegate as Y_2,
                        auxiliaryState,
                        extraState,
                        handler as Y_2,
                    )
                    impl.g0(content)
                }
                val listContent = content as Function1<*, *>
                impl.q(false)
                // changed shl 6 and 0x380 moves bits 2, 4 and 8 to 128, 256 and 512. For example,
                // changed 4 passes 256 and changed 2 passes 128.
                d_2.J(changed shl 6 and 0x380, 491, null, null, listContent, null, null, arrangement, padding, null, impl, false)
            }

            else -> {
                val padding = arg1 as g0_2
                val composer = arg2 as l_2
                var changed = (arg3 as Number).toInt()
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as o_2).h(padding)) 4 else 2
                }
                if (changed and 0x13 == 18) {
                    val skipping = composer as o_2
                    if (skipping.y()) {
                        skipping.O()
                        return
                    }
                }
                val arrangement = j_2.g(Spacing.listGap)
                val impl = composer as o_2
                impl.V(1278326880)
                val items = source as List<*>
                val changedItems = impl.j(items)
                val viewModel = delegate as OrdersViewModel
                val changedViewModel = changedItems or impl.j(viewModel) or impl.h(primaryState)
                val changedSecondary = impl.h(secondaryState) or changedViewModel
                val changedAuxiliary = impl.h(auxiliaryState) or changedSecondary
                val changedExtra = changedAuxiliary or impl.h(extraState)
                // All four function fields take part in the check here: onAction, both Function2
                // handlers and the Function3 callback.
                val invalid = impl.h(onAction) or changedExtra or
                    impl.h(handler as Function2<*, *, *>) or
                    impl.h(alternateAction as Function2<*, *, *>) or
                    impl.h(callback as Function3<*, *, *, *>)
                var content = impl.I()
                if (invalid || content === empty) {
                    // The positional mapping differs from the parameter names: this trailingState
                    // becomes the list's auxiliaryState, auxiliaryState becomes its extraState and
                    // extraState becomes its trailingState.
                    content = LazyListContent(
                        onAction,
                        handler as Function2<*, *, *>,
                        alternateAction as Function2<*, *, *>,
                        callback as Function3<*, *, *, *>,
                        items,
                        viewModel,
                        primaryState,
                        secondaryState,
                        trailingState,
                        auxiliaryState,
                        extraState,
                    )
                    impl.g0(content)
                }
                val listContent = content as Function1<*, *>
                impl.q(false)
                // This uses the same flag shift and call as kind 0, but with the orders content.
                d_2.J(changed shl 6 and 0x380, 491, null, null, listContent, null, null, arrangement, padding, null, impl, false)
            }
        }
    }
}
