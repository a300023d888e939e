/*
 * Supplies the body of two kinds of sticky list header, and the constructor used picks the kind.
 * Kind 0 draws the live board header from the board result, the view model and five states. Kind 1
 * wraps a token detail's top bar content for StickyTopBar. Both constructors store their arguments
 * in the same generic fields, so what each field holds depends on kind, and invoke casts the
 * fields back along that mapping. For kind 0 the state values are read inside invoke, during the
 * item's composition, not when the object is built.
 */
package app.board

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import app.detail.StickyTopBar
import app.detail.TokenDetailState
import app.detail.TopBarContent
import app.domain.model.TokenDetail
import app.quote.AlertResult
import app.load.Watching
import app.rewind.BoardSelection
import java.time.Instant

@Suppress("UNCHECKED_CAST")
class BoardHeaderContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Only the constructors set this, to 0 or 1; invoke treats every value other than 0 as the
     * detail case.
     */
    private val kind: Int
    /**
     * Holds the AlertResult for kind 0 and the TokenDetail for kind 1.
     */
    private val subject: Any
    /**
     * Holds the WatchViewModel for kind 0 and the back callback for kind 1.
     */
    private val action: Any
    private val firstState: MutableState<*>
    private val secondState: MutableState<*>
    private val thirdState: MutableState<*>
    private val fourthState: MutableState<*>
    /**
     * Holds the State<Instant> clock for kind 0 and the TokenDetailState for kind 1, which is why
     * it is typed Any rather than as a state.
     */
    private val source: Any
    private val fifthState: MutableState<*>

    constructor(
        board: AlertResult,
        viewModel: WatchViewModel,
        selection: MutableState<BoardSelection?>,
        rows: MutableState<List<*>>,
        sort: MutableState<SortMode>,
        filters: MutableState<BoardFilters>,
        now: State<Instant>,
        watching: MutableState<Watching>,
    ) {
        kind = 0
        subject = board
        action = viewModel
        firstState = selection
        secondState = rows
        thirdState = sort
        fourthState = filters
        source = now
        fifthState = watching
    }

    constructor(
        detail: TokenDetail,
        onBack: () -> Unit,
        state: TokenDetailState,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
    ) {
        kind = 1
        subject = detail
        action = onBack
        source = state
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // If the changed flags masked with 0x81 equal 128 and the composer reports that it
                // may skip, the earlier output stands and nothing below runs.
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val selection = firstState.value as BoardSelection?
                val size = (secondState.value as List<*>).size
                val sort = thirdState.value as SortMode
                val filterCount = (fourthState.value as BoardFilters).activeFilterCount
                val now = (source as State<Instant>).value

                // Function references are remembered per view model instance.
                composer.startReplaceGroup(-714348839)
                val viewModel = action as WatchViewModel
                // changedInstance and rememberedValue each use a slot, so both must run on every
                // pass in this order. The reference is built again only on the first pass, when
                // the slot is Composer.Empty, or when a different view model instance arrives.
                val backToNowChanged = composer.changedInstance(viewModel)
                var backToNow = composer.rememberedValue()
                if (backToNowChanged || backToNow === Composer.Empty) {
                    val reference = viewModel::backToNow
                    composer.updateRememberedValue(reference)
                    backToNow = reference
                }
                composer.endReplaceGroup()

                val watching = fifthState.value as Watching

                composer.startReplaceGroup(-714344771)
                val clearWatchingChanged = composer.changedInstance(viewModel)
                var clearWatching = composer.rememberedValue()
                if (clearWatchingChanged || clearWatching === Composer.Empty) {
                    clearWatching = viewModel::clearWatching
                    composer.updateRememberedValue(clearWatching)
                }
                composer.endReplaceGroup()

                // The remembered references keep the same lambda objects across recompositions, so
                // BoardHeader gets unchanged callbacks while the view model stays the same.
                BoardHeader(
                    subject as AlertResult,
                    selection,
                    size,
                    sort,
                    filterCount,
                    now,
                    backToNow as () -> Unit,
                    watching,
                    clearWatching as () -> Unit,
                    composer,
                    0,
                )
            }
            else -> {
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val state = source as TokenDetailState
                val detail = subject as TokenDetail
                val onBack = action as () -> Unit
                // The five states are handed on in the order they were given to the second
                // constructor.
                val content = TopBarContent(detail, onBack, state, firstState, secondState, thirdState, fourthState, fifthState)
                StickyTopBar(composableLambda(composer, -868244963, true, content), composer, 6)
            }
        }
    }
}
