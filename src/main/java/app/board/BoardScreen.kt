package app.board

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.main.LocalIsOnline
import app.main.LocalNavigator
import app.quote.AlertResult
import app.ui.CommitEventSink
import app.ui.LocalHaptics
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** The rewind marker track's height in dp; half of it in px is the track's side pad. */
@JvmField
val markerWidth: Float = MarkerSize.value

/** Width in px of the pointer input area, for the compiled-form scrub handlers. */
fun pointerWidth(scope: PointerInputScope): Float = scope.size.width.toFloat()

/** A state that holds [source]'s latest value, for the compiled-form pieces that write or read it. */
@Composable
private fun <T> mirrored(source: State<T>): MutableState<T> =
    remember { mutableStateOf(source.value) }.also { it.value = source.value }

/**
 * The board route: ranked tokens with their scope, sort, search and filters, the summary, the
 * screen and the stored boards of the rewind, composed through the [BoardScreen] scaffold lambda.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BoardScreen() {
    val watch: WatchViewModel = viewModel()
    val board: BoardViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val haptics = LocalHaptics.current
    val online = LocalIsOnline.current
    val navigator = LocalNavigator.current
    val now = produceState(Instant.now()) {
        while (true) {
            delay(1_000)
            value = Instant.now()
        }
    }
    // The board reads again while it is on screen.
    LaunchedEffect(watch) {
        while (true) {
            watch.refreshJob?.cancel()
            watch.refreshJob = watch.viewModelScope.launch { refreshWatch(watch) }
            delay(BoardScreens.refreshInterval.toMillis())
        }
    }
    val reading = mirrored(watch.boardReading.collectAsState())
    val rewound = mirrored(watch.readSource.collectAsState())
    val stored = mirrored(watch.boardCursor.collectAsState())
    val storedShape = mirrored(watch.screenedCursor.collectAsState())
    val rows = mirrored(watch.rows.collectAsState() as State<List<*>>)
    val loading = mirrored(watch.boardLoading.collectAsState())
    val sort = mirrored(watch.sort.collectAsState())
    val filters = mirrored(watch.filter.collectAsState())
    val selection = mirrored(watch.selected.collectAsState())
    val screen = mirrored(watch.noticeState.collectAsState())
    val watching = mirrored(watch.actionFlow.collectAsState())
    val syncing = mirrored(watch.syncing.collectAsState())
    // The board shown: the live reading, a rewound one, or the reading under a stored board.
    val shown = remember(online) {
        derivedStateOf(ResultSupplier(now, online, reading, rewound, stored) as () -> AlertResult?)
    }
    val searchOpen = remember { mutableStateOf(false) }
    val controls = List(2) { remember { mutableStateOf<Any?>(null) } }
    // The board list item's scope, its rewind rows (newest first) and the mark it is rewound to.
    val boardScope = mirrored(watch.chainFilter.collectAsState())
    val rewindRows = mirrored(watch.rowsFlow.collectAsState())
    val rewindMillis = mirrored(watch.anchorFlow.collectAsState())
    // Opening a token's read goes to its route.
    val openToken = remember(navigator) {
        { chain: String, slug: String -> navigator?.navigate("token/$chain/$slug") { }; Unit }
    }
    BoardScreen(
        Modifier, watch, board, shown, syncing, scope, listState,
        searchOpen, controls[0], false, selection as MutableState<Any?>, controls[1], boardScope as MutableState<Any?>,
        sort as MutableState<Any?>, filters as MutableState<Any?>, rewindRows as MutableState<Any?>, rewindMillis as MutableState<Any?>, false,
        screen as MutableState<Any?>, syncing as MutableState<Any?>, haptics as CommitEventSink,
        stored as MutableState<Any?>, storedShape as MutableState<Any?>, emptyMap<Any?, Any?>(),
        watching as MutableState<Any?>, openToken as Function2<*, *, *>,
        rows as MutableState<Any?>, loading as MutableState<Any?>, now,
    )(currentComposer, 0)
}
