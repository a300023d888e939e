/*
 * Builds the entries of the board's lazy list each time its content block runs. A top item and a
 * controls item always come first, followed by one of three sections. A stored snapshot wins
 * whenever storedState holds one. Otherwise a finished screen result is shown, and failing that
 * the live board with its filtered, scoped, empty and loading fallbacks. Every item gets a fixed
 * string key, or a key built from the row for row lists. Several content objects receive the
 * states themselves and read them when they draw.
 */
package app.board

import app.ui.composableAs
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.domain.model.ScreenResult
import app.lists.ListKeys
import app.quote.AlertResult
import app.quote.Loading
import app.load.Watching
import app.panels.ScopedContent
import app.panels.StoredHeadContent
import app.rewind.BoardSelection
import app.rewind.ScopedBoard
import app.sections.SectionContent
import app.sections.SectionText
import app.ui.ControlsHandle
import app.ui.MessageContent
import app.quote.dataOrNull
import java.time.Instant

/**
 * Holds the handles, callbacks and states the sections need. nowByToken, onOpenToken and
 * selectionState are each shared by several row, header or foot contents.
 */
class BoardLazyContent(
    private val nowByToken: Map<*, *>,
    private val viewModel: WatchViewModel,
    private val onOpenToken: (String, String) -> Unit,
    private val compact: Boolean,
    private val boardViewModel: BoardViewModel,
    private val topState: MutableState<*>,
    private val scopeState: MutableState<*>,
    private val selectionState: MutableState<BoardSelection?>,
    private val controlsState: MutableState<*>,
    private val hideScreen: Boolean,
    private val modeState: MutableState<*>,
    private val sortState: MutableState<SortMode>,
    private val filtersState: MutableState<BoardFilters>,
    private val controlsFirstState: MutableState<*>,
    private val controlsSecondState: MutableState<*>,
    private val now: State<Instant>,
    private val screenState: MutableState<*>,
    private val controlsThirdState: MutableState<*>,
    private val controlsHandle: ControlsHandle,
    private val boardState: State<AlertResult?>,
    private val storedState: MutableState<TimestampedState?>,
    private val storedInfoState: MutableState<StoredShape?>,
    private val watchingState: MutableState<Watching>,
    private val rowsState: MutableState<List<*>>,
    private val loadingState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val top = TopContent(viewModel, compact, boardViewModel, topState, scopeState, selectionState, controlsState)
        scope.item(key = "top", content = itemContent(-661602687, top))
        val controls = ControlsContent(
            viewModel,
            hideScreen,
            modeState,
            sortState,
            filtersState,
            controlsFirstState,
            controlsSecondState,
            now,
            screenState,
            controlsThirdState,
            controlsHandle,
            controlsState,
        )
        scope.item(key = "controls", content = itemContent(-21869078, controls))

        // A screen counts only when one is set, it is not a Loading value and hideScreen is false.
        // If any of these fails, screen is cleared to null, and that also forces result to null on
        // the next line.
        var screen: Any? = screenState.value
        if (screen == null || screen is Loading || hideScreen) {
            screen = null
        }
        // result is the ScreenResult carried by an AlertResult screen. A screen of any other type
        // gives null through as?, so the screen branch below needs both screen and result.
        val result = if (screen != null) (screen as? AlertResult)?.dataOrNull() as ScreenResult? else null
        val board = boardState.value
        val stored = storedState.value

        // A stored snapshot outranks the screen and the live board: while storedState is non-null,
        // neither later branch adds anything.
        if (stored != null) {
            val info = storedInfoState.value
            val nowValue = now.value
            val watching = watchingState.value
            val backToNow = viewModel::backToNow
            val retryStored = viewModel::retryStored
            val clearWatching = viewModel::clearWatching
            // Both actions wrap the same view model. Kind 0 shows a stored row and kind 1 forgets
            // it, and they reach the stored rows as select and remove.
            val select = BoardRowAction(viewModel, 0)
            val remove = BoardRowAction(viewModel, 1)
            when (stored) {
                is LoadingState -> scope.item(key = "stored-loading", content = BoardStateContent.LoadingStored)
                is Failed -> {
                    val failed = SectionContent(4, stored, retryStored)
                    scope.item(key = "stored-failed", content = itemContent(2013916380, failed))
                }
                is Shown -> {
                    val snapshot = stored.board
                    // The header and rows need both a non-empty snapshot and the stored info. A
                    // snapshot with no rows, or info still null, goes to the stored-empty item
                    // instead.
                    if (snapshot.rows.isNotEmpty() && info != null) {
                        val head = StoredHeadContent(snapshot, info, nowValue, backToNow, watching, clearWatching)
                        scope.stickyHeader(
                            key = "stored-head",
                            contentType = "head",
                            content = indexedContent(164068433, head),
                        )
                        // A non-null cannot reason replaces the rows with a message item, even
                        // when info.rows holds entries.
                        val reason = info.cannot
                        if (reason != null) {
                            val cannot = MessageContent(reason, 2)
                            scope.item(key = "stored-cannot", content = itemContent(184154597, cannot))
                        } else {
                            // The listed rows come from info.rows, not snapshot.rows. A snapshot
                            // of five rows whose info.rows is empty therefore shows stored-none.
                            val rows = info.rows
                            if (rows.isEmpty()) {
                                scope.item(key = "stored-none", content = BoardStateContent.EmptyStored)
                            } else {
                                val key = ListKeys(11)
                                val rowsContent = TokenRowsContent(rows, snapshot, nowByToken, onOpenToken, select, remove)
                                // Row keys share the list with the fixed string keys, and a lazy
                                // list rejects duplicate keys. The keys made through ListKeys must
                                // therefore differ from each other and from every other item's
                                // key.
                                scope.items(
                                    count = rows.size,
                                    key = { index -> key(rows[index]) },
                                    contentType = { null },
                                    itemContent = indexedContent(-1091073711, rowsContent),
                                )
                                val foot = SectionText(3, nowByToken)
                                scope.item(
                                    key = "stored-foot",
                                    contentType = "foot",
                                    content = itemContent(476187388, foot),
                                )
                            }
                        }
                    } else {
                        val empty = SectionContent(5, snapshot, nowValue)
                        scope.item(key = "stored-empty", content = itemContent(-969891358, empty))
                    }
                }
            }
        } else if (screen != null && result != null) {
            // The watching item is added only in this branch, ahead of the screen head.
            val watching = SectionContent(3, viewModel, watchingState)
            scope.item(key = "watching", content = itemContent(356347264, watching))
            val watch = viewModel::watch
            val openCase = viewModel::openCase
            val head = ScreenHeadContent(screen, result, 1)
            scope.item(
                key = "screen-head",
                contentType = "head",
                content = itemContent(-1878107931, head),
            )
            val rows = result.rows
            // An empty result shows a note item and no foot; a non-empty one gets its rows
            // followed by a foot note.
            if (rows.isEmpty()) {
                val empty = ScreenNoteContent(result, 1)
                scope.item(key = "screen-empty", content = itemContent(1825369472, empty))
            } else {
                val key = ListKeys(12)
                val rowsContent = ScreenRowsContent(rows, onOpenToken, watch, openCase, screen, 0)
                scope.items(
                    count = rows.size,
                    key = { index -> key(rows[index]) },
                    contentType = { null },
                    itemContent = indexedContent(-1091073711, rowsContent),
                )
                val foot = ScreenNoteContent(result, 3)
                scope.item(
                    key = "screen-foot",
                    contentType = "foot",
                    content = itemContent(-762657700, foot),
                )
            }
        } else {
            // The live board takes the first case that fits, in this order: empty rows with active
            // filters, then empty rows while the board result holds scoped items, then a full
            // board or the empty text, and last the loading item.
            if (rowsState.value.isEmpty() && filtersState.value.activeFilterCount != 0) {
                scope.item(key = "none", content = BoardStateContent.EmptyBoard)
            } else if (rowsState.value.isEmpty() && board != null &&
                (board.dataOrNull() as ScopedBoard?)?.items?.isNotEmpty() == true
            ) {
                val scoped = ScopedContent(viewModel, modeState, scopeState, 2)
                scope.item(key = "scoped", content = itemContent(186728322, scoped))
            } else if (rowsState.value.isNotEmpty() && board != null || !loadingState.value) {
                if (rowsState.value.isNotEmpty() && board != null) {
                    // The header receives the states rather than their current values, and reads
                    // them while it composes.
                    val head = BoardHeaderContent(
                        board,
                        viewModel,
                        selectionState,
                        rowsState,
                        sortState,
                        filtersState,
                        now,
                        watchingState,
                    )
                    scope.stickyHeader(
                        key = "head",
                        contentType = "head",
                        content = indexedContent(1910777172, head),
                    )
                    val rows = rowsState.value
                    val key = ListKeys(10)
                    // rows is read once here and supplies the count, the keys and the row content
                    // alike, so all three stay in step for this pass.
                    val rowsContent = TokenRowsContent(rows, onOpenToken, viewModel, board, nowByToken, selectionState, 0)
                    scope.items(
                        count = rows.size,
                        key = { index -> key(rows[index]) },
                        contentType = { null },
                        itemContent = indexedContent(-1091073711, rowsContent),
                    )
                    val foot = FootContent(nowByToken, selectionState, rowsState, 1)
                    scope.item(
                        key = "foot",
                        contentType = "foot",
                        content = itemContent(500770272, foot),
                    )
                } else {
                    // Reached when loading is over but the rows are empty or the board result is
                    // null.
                    val empty = SectionText(2, viewModel)
                    scope.item(key = "empty", content = itemContent(17109380, empty))
                }
            } else {
                // Reached only while loading is true and none of the filtered, scoped or
                // full-board cases applies.
                scope.item(key = "loading", content = BoardStateContent.LoadingBoard)
            }
        }
    }
}

/** A lazy item's content kept under [key], from a compiled-form item lambda. */
@Suppress("UNCHECKED_CAST")
private fun itemContent(key: Int, block: Any): @Composable LazyItemScope.() -> Unit =
    composableLambdaInstance(key, true, block).composableAs<@Composable LazyItemScope.() -> Unit>()

/** A lazy items' indexed content kept under [key], from a compiled-form item lambda. */
@Suppress("UNCHECKED_CAST")
private fun indexedContent(key: Int, block: Any): @Composable LazyItemScope.(Int) -> Unit =
    composableLambdaInstance(key, true, block).composableAs<@Composable LazyItemScope.(Int) -> Unit>()
