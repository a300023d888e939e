/*
 * Supplies the body of a scaffold: given the scaffold's inner padding, it shows a LazyColumn that
 * is driven by the theme list state and filled by a BoardLazyContent built from the states and
 * view models held as fields. The padding's change state decides whether the body can be skipped.
 * The list content is stored in the composition and rebuilt only when a field it uses changes, so
 * a recomposition caused by padding alone reuses the same content instance.
 */
package app.board

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.CommitEventSink
import app.ui.ControlsHandle
import app.ui.compose
import app.quote.AlertResult
import app.load.Watching
import app.rewind.BoardSelection
import java.time.Instant

/**
 * Scaffold content slot: remembers the case list content and lays it out inside the
 * padding handed in by the scaffold.
 */
@Suppress("UNCHECKED_CAST")
class CaseScaffoldContent(
    val theme: LazyListState,
    val titleState: MutableState<*>,
    val scope: WatchViewModel,
    val enabled: Boolean,
    val onDismiss: MutableState<*>,
    val onConfirm: MutableState<*>,
    val listState: BoardViewModel,
    val readOnly: MutableState<*>,
    val cache: MutableState<*>,
    val accent: MutableState<*>,
    val narrowSides: MutableState<*>,
    val riskStrip: MutableState<*>,
    val wideSides: Boolean,
    val interval: MutableState<*>,
    val bandText: MutableState<*>,
    val tone: CommitEventSink,
    val opener: State<*>,
    val session: MutableState<*>,
    val amount: MutableState<*>,
    val risk: Map<*, *>,
    val onCellTap: MutableState<*>,
    val lockReason: Function2<*, *, *>,
    val amountText: MutableState<*>,
    val detailState: MutableState<*>,
    val filterState: MutableState<*>,
    val progress: State<*>,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // Bits masked by 6 describe padding; if the caller did not fill them, the composer
            // compares padding itself and sets 4 when it changed or 2 when it is the same.
            dirty = dirty or if (composer.changed(padding)) 4 else 2
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer
            composerImpl.startReplaceGroup(638447675)
            // Every field passed to BoardLazyContent is compared here; theme and padding are left
            // out because they go to LazyColumn directly instead of into the remembered content.
            // Since or evaluates both sides, all comparisons run on each pass.
            val invalid = composerImpl.changed(titleState) or composerImpl.changedInstance(scope) or composerImpl.changed(enabled) or
                composerImpl.changed(onDismiss) or composerImpl.changed(onConfirm) or composerImpl.changedInstance(listState) or
                composerImpl.changed(readOnly) or composerImpl.changed(cache) or composerImpl.changed(accent) or
                composerImpl.changed(narrowSides) or composerImpl.changed(riskStrip) or composerImpl.changed(wideSides) or
                composerImpl.changed(interval) or composerImpl.changed(bandText) or composerImpl.changedInstance(tone) or
                composerImpl.changed(opener) or composerImpl.changed(session) or composerImpl.changed(amount) or
                composerImpl.changedInstance(risk) or composerImpl.changed(onCellTap) or composerImpl.changed(lockReason) or
                composerImpl.changed(amountText) or composerImpl.changed(detailState) or
                composerImpl.changed(filterState) or composerImpl.changed(progress)
            // The content lambda is rebuilt only when one of the checked inputs differs or the
            // slot still holds Composer.Empty; otherwise the stored instance is reused. It sits between
            // startReplaceGroup(638447675) and endReplaceGroup().
            var content = composerImpl.rememberedValue()
            if (invalid || content == Composer.Empty) {
                // The argument order here differs from the constructor's, so a new input must be
                // added both to the check above and at its matching position here. The generic
                // casts test only the raw type, so a state holding some other value type fails
                // later, where that value is read.
                content = BoardLazyContent(
                    risk, scope, lockReason as (String, String) -> Unit, enabled, listState, filterState, titleState,
                    onDismiss as MutableState<BoardSelection?>, onConfirm, wideSides, readOnly,
                    cache as MutableState<SortMode>, accent as MutableState<BoardFilters>, narrowSides, riskStrip,
                    progress as State<Instant>, interval, bandText, tone as ControlsHandle,
                    opener as State<AlertResult?>, session as MutableState<TimestampedState?>, amount as MutableState<StoredShape?>,
                    onCellTap as MutableState<Watching>, amountText as MutableState<List<*>>, detailState as MutableState<Boolean>,
                )
                composerImpl.updateRememberedValue(content)
            }
            // The stored value is cast back to a LazyListScope extension lambda, which LazyColumn
            // runs to emit its items.
            val listContent = content as LazyListScope.() -> Unit
            composerImpl.endReplaceGroup()
            // The list fills the scaffold slot, padded by what the scaffold hands in.
            compose(composerImpl) {
                LazyColumn(state = theme, contentPadding = padding, content = listContent)
            }
        }
    }
}
