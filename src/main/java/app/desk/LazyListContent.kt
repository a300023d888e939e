package app.desk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.attempts.AttemptsContent
import app.attempts.EmptyAttemptsContent
import app.board.BoardHeaderContent
import app.board.IndexedContentType
import app.compare.ModelComparator
import app.headline.HeadlineContent
import app.ids.ItemIdKey
import app.keys.KeyLookup
import app.lists.IndexKey
import app.model.DeskState
import app.orders.OrderItemContent
import app.orders.OrdersViewModel
import app.orders.SortOrder
import app.positions.PositionItemContent
import app.sections.SectionContent
import app.sorting.ItemComparator
import app.summary.SummaryContent
import app.types.ItemContentType
import app.ui.item
import app.ui.items

/**
 * Like ProbeResult, kind selects the branch and the constructors store their arguments in
 * different fields. For kind 0, payload is the loading state, delegate the Function0 and callback
 * the bot state. For kind 1, handler and payload are the two Function2 values.
 */
class LazyListContent : Function1<Any?, Unit> {
    val kind: Int
    val source: Any?
    val onAction: Function0<*>
    val handler: Any?
    val primaryState: MutableState<Any?>
    val secondaryState: MutableState<Any?>
    val auxiliaryState: MutableState<Any?>
    val extraState: MutableState<Any?>
    val trailingState: MutableState<Any?>
    val payload: Any?
    val delegate: Any?
    val callback: Any?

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
        loadingState: MutableState<Any?>,
        botState: MutableState<Any?>,
    ) {
        kind = 0
        source = state
        this.onAction = onAction
        handler = viewModel
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.auxiliaryState = auxiliaryState
        this.extraState = extraState
        this.trailingState = trailingState
        payload = loadingState
        delegate = alternateAction
        callback = botState
    }

    constructor(
        onAction: Function0<*>,
        handler: Function2<*, *, *>,
        secondHandler: Function2<*, *, *>,
        callback: Function3<*, *, *, *>,
        items: List<*>,
        viewModel: OrdersViewModel,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        auxiliaryState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        trailingState: MutableState<Any?>,
    ) {
        kind = 1
        source = items
        delegate = viewModel
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.auxiliaryState = auxiliaryState
        this.extraState = extraState
        this.onAction = onAction
        this.trailingState = trailingState
        this.handler = handler
        payload = secondHandler
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                val viewModel = handler as DeskViewModel
                val state = source as DeskState?
                val header = BoardHeaderContent(
                    state,
                    onAction,
                    viewModel,
                    primaryState,
                    secondaryState,
                    auxiliaryState,
                    extraState,
                    trailingState,
                )
                // The "money" header is added before any null check, so it appears in every kind 0
                // list, including while loading.
                scope.item("money", null, composableLambdaInstance(282654091, true, header))
                // A null state with the loading flag true adds only the header and the skeleton.
                // The return keeps "unavailable" out. A loading value that isn't a Boolean throws
                // a cast exception.
                if (state == null) {
                    val loading: State<Any?> = payload as MutableState<Any?>
                    if (loading.value as Boolean) {
                        scope.item("loading", content = DeskSkeleton.content)
                        return
                    }
                }
                // A null state that is not loading shows the "unavailable" section.
                if (state == null) {
                    val unavailable = SectionContent(onAction, delegate as Function0<*>, primaryState, 22)
                    scope.item("unavailable", content = composableLambdaInstance(1321811606, true, unavailable))
                } else {
                    // The ledger entry is added only for a blocked state, and it sits above the
                    // summary.
                    if (state.isBlocked) {
                        val ledger = DeskItemContent(state, 0)
                        scope.item("ledger", content = composableLambdaInstance(1905855739, true, ledger))
                    }
                    val summary = SummaryContent(primaryState, 2)
                    scope.item("summary", content = composableLambdaInstance(814008054, true, summary))
                    val bot = state.botStatus
                    if (bot != null) {
                        val botContent = SectionContent(bot, trailingState, callback as MutableState<Any?>, 23)
                        scope.item("bot", content = composableLambdaInstance(1987869821, true, botContent))
                    }
                    val positions = state.positions
                    if (positions.isEmpty()) {
                        val nothing = DeskItemContent(state, 1)
                        scope.item("nothing", content = composableLambdaInstance(-523547804, true, nothing))
                    } else {
                        // Keys must be unique, so repeated positions get a "#n" suffix.
                        val seen = HashSet<String>()
                        // Duplicates are suffixed from #2. Three positions with the same
                        // instrumentId and side get keys "position-X:S", "position-X:S#2" and
                        // "position-X:S#3". The keys follow the order of positions.
                        val keyList = positions.map { position ->
                            val baseKey = "position-${position.instrumentId}:${position.side}"
                            var key = baseKey
                            var index = 1
                            while (!seen.add(key)) {
                                index++
                                key = "$baseKey#$index"
                            }
                            key
                        }
                        // keyList has exactly one key per position, in the same order as
                        // positions, which index-based key lookup depends on.
                        val keyLookup = KeyLookup(keyList, 2, 0.toByte())
                        val itemContent = PositionItemContent(positions, secondaryState, extraState)
                        scope.items(
                            positions.size,
                            IndexKey(7, keyLookup, positions),
                            ItemContentType(9, positions),
                            composableLambdaInstance(-1091073711, true, itemContent),
                        )
                    }
                    // The guards entry follows the positions and is added only when guards is
                    // non-empty.
                    if (state.guards.isNotEmpty()) {
                        val guards = DeskItemContent(state, 2)
                        scope.item("guards", content = composableLambdaInstance(134835075, true, guards))
                    }
                }
            }

            else -> {
                val scope = arg as LazyListScope
                val items = source as List<Any?>
                val viewModel = delegate as OrdersViewModel
                val orderState: State<Any?> = primaryState
                // The headline and order entries appear only when there are items, and they come
                // before attempts.
                if (!items.isEmpty()) {
                    val headline = HeadlineContent(7, viewModel, items)
                    scope.item("headline", content = composableLambdaInstance(-1322100207, true, headline))
                    val orderContent = HeadlineContent(8, viewModel, orderState)
                    scope.item("order", content = composableLambdaInstance(-1371934470, true, orderContent))
                }
                // The attempts entry is added for both empty and non-empty lists.
                val attempts = AttemptsContent(viewModel, secondaryState, auxiliaryState, extraState, 21)
                scope.item("attempts", content = composableLambdaInstance(-238554228, true, attempts))
                if (items.isEmpty()) {
                    val emptyContent = EmptyAttemptsContent(onAction, trailingState, 2)
                    scope.item("empty", content = composableLambdaInstance(1958036218, true, emptyContent))
                } else {
                    val order = orderState.value as SortOrder
                    // Only ordinals 0 to 3 are handled; any other SortOrder throws
                    // NoWhenBranchMatchedException.
                    val sorted = when (order.ordinal) {
                        0 -> items.sortedWith(ItemComparator(15))
                        1 -> items.sortedWith(ModelComparator(3, viewModel))
                        2 -> items.sortedWith(ItemComparator(16))
                        3 -> items.sortedWith(ItemComparator(14))
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // sortedWith is stable, so items equal under ItemComparator(17) keep the order
                    // chosen by the first sort.
                    val ordered = sorted.sortedWith(ItemComparator(17))
                    val itemKey = ItemIdKey(10)
                    val itemContent = OrderItemContent(
                        ordered,
                        viewModel,
                        handler as Function2<*, *, *>,
                        payload as Function2<*, *, *>,
                        callback as Function3<*, *, *, *>,
                        trailingState,
                        auxiliaryState,
                    )
                    // The count, keys, content types and item content all use ordered, so they
                    // line up index for index.
                    scope.items(
                        ordered.size,
                        IndexKey(8, itemKey, ordered),
                        IndexedContentType(11, ordered),
                        composableLambdaInstance(-632812321, true, itemContent),
                    )
                }
            }
        }
    }
}
