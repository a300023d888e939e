/*
 * Fills a list scope (e0.i) with keyed item slots, in one of two modes fixed by the constructor
 * used: kind 0 lays out the desk from a nullable DeskState, and kind 1 lays out an orders list.
 * Both constructors write into the same untyped fields, so a field's meaning depends on kind, and
 * invoke casts each field back to the type its constructor stored. Any change to a constructor's
 * assignments must be matched by the casts in invoke. Sections are added in a fixed order under
 * string keys, and the long lists go through scope.c with a count, a key object, a content-type
 * object and the item content.
 */
package app.desk

import D0.g_2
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
import v0.T0_2
import v0.Y_2

class LazyListContent : Function1<Any?, Unit> {
    val kind: Int
    /**
     * Holds the DeskState? in kind 0 and the order items list in kind 1.
     */
    val source: Any?
    val onAction: Function0<*>
    /**
     * Holds the DeskViewModel in kind 0 and the first Function2 handler in kind 1.
     */
    val handler: Any?
    val primaryState: Y_2
    val secondaryState: Y_2
    val auxiliaryState: Y_2
    val extraState: Y_2
    val trailingState: Y_2
    /**
     * Holds the loading state in kind 0, which is read as a Boolean only when the DeskState is
     * null, and the second Function2 handler in kind 1.
     */
    val payload: Any?
    val delegate: Any?
    val callback: Any?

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
        loadingState: Y_2,
        botState: Y_2,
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
        // alternateAction is kept in delegate and is cast back to Function0 when the unavailable
        // section is built.
        delegate = alternateAction
        // botState is kept in callback and is cast back to Y_2 when the bot section is added.
        callback = botState
    }

    constructor(
        onAction: Function0<*>,
        handler: Function2<*, *, *>,
        secondHandler: Function2<*, *, *>,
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
        // In kind 1, delegate holds the OrdersViewModel, not an action.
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
                val scope = arg as e0.i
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
                // The money header is added first in every kind 0 call, before any null check, so
                // it appears in the loading, unavailable and loaded layouts alike.
                scope.d("money", null, g_2(282654091, header, true))
                // A null state with loading true yields only the header and the skeleton. The
                // return keeps the unavailable section out.
                if (state == null) {
                    val loading: T0_2 = payload as Y_2
                    if (loading.value as Boolean) {
                        e0.i.b(scope, "loading", DeskSkeleton.content, 2)
                        return
                    }
                }
                // A null state reaches this point only when loading is false, and then the
                // unavailable section is built from onAction and the alternate action.
                if (state == null) {
                    val unavailable = SectionContent(onAction, delegate as Function0<*>, primaryState, 22)
                    e0.i.b(scope, "unavailable", g_2(1321811606, unavailable, true), 2)
                } else {
                    // The ledger section is added only for a blocked state, and it is placed
                    // before the summary.
                    if (state.isBlocked) {
                        val ledger = DeskItemContent(state, 0)
                        e0.i.b(scope, "ledger", g_2(1905855739, ledger, true), 2)
                    }
                    // The summary is added for every non-null state.
                    val summary = SummaryContent(primaryState, 2)
                    e0.i.b(scope, "summary", g_2(814008054, summary, true), 2)
                    // The bot section appears only when botStatus is non-null.
                    val bot = state.botStatus
                    if (bot != null) {
                        val botContent = SectionContent(bot, trailingState, callback as Y_2, 23)
                        e0.i.b(scope, "bot", g_2(1987869821, botContent, true), 2)
                    }
                    val positions = state.positions
                    if (positions.isEmpty()) {
                        val nothing = DeskItemContent(state, 1)
                        e0.i.b(scope, "nothing", g_2(-523547804, nothing, true), 2)
                    } else {
                        // Keys must be unique, so repeated positions get a "#n" suffix.
                        val seen = HashSet<String>()
                        val keyList = positions.map { position ->
                            val baseKey = "position-${position.instrumentId}:${position.side}"
                            var key = baseKey
                            // index starts at 1 and is raised before the first suffix is added.
                            // For three positions that share instrumentId 7 and one side, the keys
                            // are position-7:<side>, then position-7:<side>#2, then
                            // position-7:<side>#3.
                            var index = 1
                            while (!seen.add(key)) {
                                index++
                                key = "$baseKey#$index"
                            }
                            key
                        }
                        // keyList comes from map over positions, so the key at index i belongs to
                        // positions[i].
                        val keyLookup = KeyLookup(keyList, 2, 0.toByte())
                        val itemContent = PositionItemContent(positions, secondaryState, extraState)
                        // The item count is positions.size, which is the same list that the key
                        // and content-type objects index into.
                        scope.c(
                            positions.size,
                            IndexKey(7, keyLookup, positions),
                            ItemContentType(9, positions),
                            g_2(-1091073711, itemContent, true),
                        )
                    }
                    // Guards come last, and only when the guards list is non-empty.
                    if (state.guards.isNotEmpty()) {
                        val guards = DeskItemContent(state, 2)
                        e0.i.b(scope, "guards", g_2(134835075, guards, true), 2)
                    }
                }
            }

            else -> {
                val scope = arg as e0.i
                val items = source as List<Any?>
                val viewModel = delegate as OrdersViewModel
                val orderState: T0_2 = primaryState
                // The headline and order controls appear only when there are items.
                if (!items.isEmpty()) {
                    val headline = HeadlineContent(7, viewModel, items)
                    e0.i.b(scope, "headline", g_2(-1322100207, headline, true), 2)
                    val orderContent = HeadlineContent(8, viewModel, orderState)
                    e0.i.b(scope, "order", g_2(-1371934470, orderContent, true), 2)
                }
                // The attempts section is added in every kind 1 call, between the order control
                // and the list.
                val attempts = AttemptsContent(viewModel, secondaryState, auxiliaryState, extraState, 21)
                e0.i.b(scope, "attempts", g_2(-238554228, attempts, true), 2)
                if (items.isEmpty()) {
                    val emptyContent = EmptyAttemptsContent(onAction, trailingState, 2)
                    e0.i.b(scope, "empty", g_2(1958036218, emptyContent, true), 2)
                } else {
                    // The ordinal of the chosen SortOrder picks a comparator. Ordinals 0 to 3 are
                    // mapped, and any higher ordinal throws NoWhenBranchMatchedException.
                    val order = orderState.value as SortOrder
                    val sorted = when (order.ordinal) {
                        0 -> items.sortedWith(ItemComparator(15))
                        1 -> items.sortedWith(ModelComparator(3, viewModel))
                        2 -> items.sortedWith(ItemComparator(16))
                        3 -> items.sortedWith(ItemComparator(14))
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // sortedWith is stable, so this second pass makes ItemComparator(17) the
                    // primary order. The chosen sort order is kept as the tiebreak among items
                    // that comparator rates equal.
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
                    // The count, the keys and the content types all come from ordered, so the
                    // sorted list is the single source for indexes.
                    scope.c(
                        ordered.size,
                        IndexKey(8, itemKey, ordered),
                        IndexedContentType(11, ordered),
                        g_2(-632812321, itemContent, true),
                    )
                }
            }
        }
    }
}
