/*
 * Renders one row of a lazy list for three kinds of data, chosen by mode: case files, report
 * sections and history entries. The lazy list calls invoke with the item scope, the row index, the
 * composer and the change flags. Each branch looks up items[index] and casts the shared untyped
 * fields to the types that mode needs, then either draws the row or skips to the group end. Click
 * handlers are kept in the composer's remembered slots and rebuilt only when their inputs change,
 * so a row keeps the same handler across recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.market

import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import app.actions.RowClickAction
import app.cards.SectionCard
import app.dashboard.CaseFile
import app.dashboard.HistoryEntry
import app.history.EntryClickAction
import app.history.HistoryState
import app.layout.BoxPosition
import app.layout.StackPosition
import app.providers.ProviderRowContent
import app.report.ReportItem
import app.report.ReportLayout
import app.report.SectionActions
import app.report.SectionState
import app.util.resolveModifier
import app.widgets.itemModifier
import java.time.Instant
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.State

/** Item content for lazy lists: mode 0 case files, mode 1 report sections, mode 2 history entries. */
class SignalListContent : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The casts there match each of the other fields only for the
     * mode the object was built with.
     */
    @JvmField val mode: Int
    @JvmField val items: List<*>
    @JvmField val signals: Any?
    @JvmField val timestamp: Any?
    @JvmField val onAction: Any?

    constructor(items: List<*>, signals: Any?, timestamp: Any?, onAction: Any?, mode: Int) : super(4) {
        this.mode = mode
        this.items = items
        this.signals = signals
        this.timestamp = timestamp
        this.onAction = onAction
    }

    /**
     * Builds the history mode. signals must be the state holding the HistoryState that decides
     * each row's stack position.
     */
    constructor(items: List<*>, timestamp: Instant, onAction: Function1<*, *>, signals: MutableState<Any?>) : super(4) {
        this.mode = 2
        this.items = items
        this.timestamp = timestamp
        this.onAction = onAction
        this.signals = signals
    }

    override operator fun invoke(scope: Any?, position: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val `$this$items` = scope as LazyItemScope
                val index = (position as Number).toInt()
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                var dirty: Int
                // Bits 1-2 carry the scope's change state; when the caller left them 0, the
                // composer is asked and gives 4 for changed or 2 for same. Bits 4-5 do the same
                // for the index, with 32 and 16.
                if ((`$changed` and 6) == 0) {
                    dirty = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
                } else {
                    dirty = `$changed`
                }
                if ((`$changed` and 0x30) == 0) {
                    dirty = dirty or (if (`$composer`.changed(index)) 32 else 16)
                }
                // Skipping is allowed only when dirty masked with 0x93 is exactly 146. For
                // example, $changed 0x80 with an unchanged scope gives 0x82, and an unchanged
                // index then makes it 0x92, which is 146, so the row is skipped if the composer
                // agrees.
                val shouldRun = (dirty and 0x93) != 146
                val impl = `$composer`
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val entry = items[index] as CaseFile
                    impl.startReplaceGroup(990688657)
                    // The Last position comes from the signals list, not from items. The row is
                    // Last when index equals the final index of signals, e.g. index 4 of a
                    // five-element signals list.
                    val boxPosition = if (index == (signals as List<*>).lastIndex) BoxPosition.Last else BoxPosition.Middle
                    val rowModifier = itemModifier(`$this$items`, impl)
                    // The row is wrapped in a box node laid out from the top start, and its
                    // modifier comes from itemModifier for this item scope.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insert or when it
                    // differs from the remembered one, so a reused node is not updated needlessly.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    impl.startReplaceGroup(-1693036153)
                    val onSelect = onAction as Function1<*, *>
                    // A change to the callback or to the case file, or an empty slot, rebuilds the
                    // RowClickAction that binds the two together for the row's click.
                    val invalid = impl.changed(onSelect) or impl.changedInstance(entry)
                    var remembered = impl.rememberedValue()
                    if (invalid || remembered == Composer.Empty) {
                        remembered = RowClickAction(7, onSelect, entry)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.endReplaceGroup()
                    // timestamp must be an Instant in this mode, or this cast throws.
                    CaseFileRow(entry, timestamp as Instant, boxPosition, onClick, impl, 0)
                    impl.endNode()
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val `$this$items` = scope as LazyItemScope
                val index = (position as Number).toInt()
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                var dirty: Int
                if ((`$changed` and 6) == 0) {
                    dirty = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
                } else {
                    dirty = `$changed`
                }
                if ((`$changed` and 0x30) == 0) {
                    dirty = dirty or (if (`$composer`.changed(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val impl = `$composer`
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val entry = items[index] as ReportItem
                    impl.startReplaceGroup(643944621)
                    // The section card spans the full width of ReportLayout.base. Its content is a
                    // tracked composable lambda around ProviderRowContent, which receives signals,
                    // timestamp and onAction cast to the section's state and action types.
                    SectionCard(
                        ReportLayout.base.fillMaxWidth(1.0f), null, null, 0L, null,
                        composableLambda(impl, 595594694, true, ProviderRowContent(entry, signals as SectionState, timestamp as SectionActions, onAction as SectionState, 10)),
                        impl,
                        196614,
                        30
                    )
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val `$this$items` = scope as LazyItemScope
                val index = (position as Number).toInt()
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                var dirty: Int
                if ((`$changed` and 6) == 0) {
                    dirty = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
                } else {
                    dirty = `$changed`
                }
                if ((`$changed` and 0x30) == 0) {
                    dirty = dirty or (if (`$composer`.changed(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val impl = `$composer`
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val entry = items[index] as HistoryEntry
                    impl.startReplaceGroup(-166987460)
                    val historyState: State<Any?> = signals as MutableState<Any?>
                    // The position comes from the entry count in the history state, not from
                    // items. One entry gives Single; otherwise index 0 is Top, the final index is
                    // Bottom and the rest are Middle. With four entries, rows 0 to 3 get Top,
                    // Middle, Middle and Bottom.
                    val stackPosition = if ((historyState.value as HistoryState).entries.size == 1) StackPosition.Single
                        else if (index == 0) StackPosition.Top
                        else if (index == (historyState.value as HistoryState).entries.lastIndex) StackPosition.Bottom
                        else StackPosition.Middle
                    // Only the first row has nothing above it; every later row passes true.
                    val hasAbove = index > 0
                    impl.startReplaceGroup(-698106795)
                    val entryChanged = impl.changedInstance(entry)
                    val onSelect = onAction as Function1<*, *>
                    // Both checks run on every pass. The action is rebuilt when either reports
                    // true or the slot holds Composer.Empty.
                    val invalid = entryChanged or impl.changed(onSelect)
                    var remembered = impl.rememberedValue()
                    if (invalid || remembered == Composer.Empty) {
                        remembered = EntryClickAction(entry, onSelect, 1)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.endReplaceGroup()
                    HistoryRow(entry, timestamp as Instant, stackPosition, hasAbove, onClick, impl, 0)
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
