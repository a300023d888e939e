package app.desk

import app.model.DeskState
import app.orders.OrdersViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import app.ui.Spacing
import app.ui.compose

/**
 * One class serves two screens: kind picks the branch in invoke, and the same fields hold
 * different things per kind. For kind 0, source is a nullable DeskState and callback the
 * DeskViewModel; for kind 1, source is the item list and delegate the OrdersViewModel.
 */
class ProbeResult : Function3<Any?, Any?, Any?, Unit> {
    val kind: Int
    val source: Any?
    val primaryState: MutableState<Any?>
    val secondaryState: MutableState<Any?>
    val onAction: Function0<*>
    val callback: Any?
    val auxiliaryState: MutableState<Any?>
    val extraState: MutableState<Any?>
    val alternateAction: Function<*>
    val trailingState: MutableState<Any?>
    val delegate: Any?
    val handler: Any?

    constructor(
        state: DeskState?,
        onAction: Function0<*>,
        alternateAction: Function0<*>,
        viewModel: DeskViewModel,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        auxiliaryState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        trailingState: MutableState<Any?>,
        delegate: MutableState<Any?>,
        handler: MutableState<Any?>,
    ) {
        // Only this constructor sets kind 0, and invoke's 0 branch casts source, callback,
        // delegate and handler to match the assignments here.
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
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        auxiliaryState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        trailingState: MutableState<Any?>,
    ) {
        // Unlike kind 0, callback holds a Function3 and handler a Function2 here, and the else
        // branch of invoke casts them that way.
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
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val padding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = (arg3 as Number).toInt()
                // If the bits under mask 6 are both clear, one is filled from changed(padding): 4 when
                // it returns true, 2 otherwise.
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(padding)) 4 else 2
                }
                // The masked value 0x13 equals 18 only when bits 1 and 4 are set and bit 0 is
                // clear; only then can skipping end the call early.
                if (changed and 0x13 == 18) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val arrangement = Arrangement.spacedBy(Spacing.listGap)
                val impl = composer as ComposerImpl
                // This startReplaceGroup call is matched by endReplaceGroup() after the content is resolved. The kind 1
                // branch passes a different constant.
                impl.startReplaceGroup(-909780624)
                val changedState = impl.changedInstance(source as DeskState?)
                val changedPrimary = changedState or impl.changed(primaryState)
                val changedSecondary = impl.changed(secondaryState) or changedPrimary
                val changedAction = impl.changed(onAction) or changedSecondary
                val viewModel = callback as DeskViewModel
                val changedViewModel = changedAction or impl.changedInstance(viewModel) or impl.changed(auxiliaryState)
                // Every captured field except trailingState, delegate and handler feeds this
                // check, so a change only in those three reuses the stored content.
                val invalid = changedViewModel or impl.changed(extraState) or impl.changed(alternateAction as Function0<*>)
                // The list content is rebuilt only when one of its inputs changed.
                var content = impl.rememberedValue()
                // content === empty covers the case where rememberedValue() returns the Composer.Empty value itself, so
                // content is built even when nothing reported a change.
                if (invalid || content === empty) {
                    content = LazyListContent(
                        source as DeskState?,
                        onAction,
                        alternateAction as Function0<*>,
                        viewModel,
                        primaryState,
                        secondaryState,
                        trailingState,
                        delegate as MutableState<Any?>,
                        auxiliaryState,
                        extraState,
                        handler as MutableState<Any?>,
                    )
                    impl.updateRememberedValue(content)
                }
                val listContent = content as Function1<*, *>
                impl.endReplaceGroup()
                compose(impl) { LazyColumn(contentPadding = padding, verticalArrangement = arrangement, content = listContent as LazyListScope.() -> Unit) }
            }

            else -> {
                val padding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = (arg3 as Number).toInt()
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(padding)) 4 else 2
                }
                if (changed and 0x13 == 18) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val arrangement = Arrangement.spacedBy(Spacing.listGap)
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(1278326880)
                val items = source as List<*>
                val changedItems = impl.changedInstance(items)
                val viewModel = delegate as OrdersViewModel
                val changedViewModel = changedItems or impl.changedInstance(viewModel) or impl.changed(primaryState)
                val changedSecondary = impl.changed(secondaryState) or changedViewModel
                val changedAuxiliary = impl.changed(auxiliaryState) or changedSecondary
                val changedExtra = changedAuxiliary or impl.changed(extraState)
                // Branch 1 checks every captured field except trailingState before deciding to
                // rebuild.
                val invalid = impl.changed(onAction) or changedExtra or
                    impl.changed(handler as Function2<*, *, *>) or
                    impl.changed(alternateAction as Function2<*, *, *>) or
                    impl.changed(callback as Function3<*, *, *, *>)
                var content = impl.rememberedValue()
                if (invalid || content === empty) {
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
                    impl.updateRememberedValue(content)
                }
                val listContent = content as Function1<*, *>
                impl.endReplaceGroup()
                compose(impl) { LazyColumn(contentPadding = padding, verticalArrangement = arrangement, content = listContent as LazyListScope.() -> Unit) }
            }
        }
    }
}
