/*
 * Supplies the padding-taking content of a screen scaffold, with one class serving five screens
 * chosen by a variant from 0 to 4 that each secondary constructor fixes. The constructors pack
 * typed arguments into shared untyped fields, and invoke casts them back by the same variant, so a
 * constructor and its when branch must change together. On each composition invoke decides whether
 * to skip, reuses or rebuilds a remembered item-content lambda from the captured values, and
 * passes it with the padding to lazyColumn.
 */
package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.alerts.AlertsViewModel
import app.dashboard.PortfolioRead
import app.dashboard.ResearchRoom
import app.rooms.RoomViewModel
import app.scanner.ScannerContentLambda
import app.ui.CommitEventSink
import app.ui.Spacing
import app.alerts.AlertsViewModel as PulseContent
import androidx.compose.foundation.lazy.LazyListState
import java.time.Instant

/**
 * Scaffold content slot shared by several screens: wraps the padding in a lazy list whose
 * content block is remembered against all captured values. [variant] picks the screen.
 */
class PageContentSlot private constructor(
    val variant: Int,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val instantOrAlerts: Any?,
    val stateOrListState: Any?,
    val sinkOrState: Any?,
    val extra: Any?,
    val actionOrPortfolio: Any?,
    val itemsOrState: Any?,
    val handler: Any?,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Variant 1 puts alerts in instantOrAlerts, portfolio in actionOrPortfolio, sink in
     * sinkOrState and onEvent in handler, with state4 to state6 in stateOrListState, extra and
     * itemsOrState; branch 1 reads these exact slots.
     */
    constructor(
        sink: CommitEventSink,
        portfolio: PortfolioRead,
        onEvent: Function2<*, *, *>,
        alerts: AlertsViewModel,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
        state6: MutableState<*>,
    ) : this(1, state1, state2, state3, alerts, state4, sink, state5, portfolio, state6, onEvent)

    /**
     * Variant 0 puts instant, viewModel, action, items and onEvent in instantOrAlerts, extra,
     * actionOrPortfolio, itemsOrState and handler, with state4 in stateOrListState.
     */
    constructor(
        sink: CommitEventSink,
        action: Function0<*>,
        onEvent: Function2<*, *, *>,
        viewModel: PageViewModel,
        instant: Instant,
        items: List<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
    ) : this(0, state1, state2, state3, instant, state4, sink, viewModel, action, items, onEvent)

    /**
     * Variant 2 stores the ResearchRoom in sinkOrState, text in extra, the RoomViewModel in
     * handler and state5 in itemsOrState.
     */
    constructor(
        research: ResearchRoom,
        action: Function0<*>,
        room: RoomViewModel,
        text: String,
        instant: Instant,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
    ) : this(2, state1, state2, state3, instant, state4, research, text, action, state5, room)

    /**
     * Variant 4, served by the else branch. stateOrListState holds the LazyListState passed to
     * lazyColumn, and extra holds the PulseContent.
     */
    constructor(
        listState: LazyListState,
        state1: MutableState<*>,
        state2: MutableState<*>,
        instant: Instant,
        action: Function0<*>,
        items: List<*>,
        onItem: Function1<*, *>,
        sink: CommitEventSink,
        pulse: PulseContent,
        state3: MutableState<*>,
    ) : this(4, state1, state2, state3, instant, listState, sink, pulse, action, items, onItem)

    /**
     * Variant 3 has no sink: state5 fills sinkOrState, onItem fills extra and state6 fills
     * itemsOrState, while room sits in handler as in variant 2.
     */
    constructor(
        state1: MutableState<*>,
        action: Function0<*>,
        room: RoomViewModel,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
        instant: Instant,
        onItem: Function1<*, *>,
        state6: MutableState<*>,
    ) : this(3, state1, state2, state3, instant, state4, state5, onItem, action, state6, room)

    /**
     * Called by the composer with the scaffold padding; changed carries the caller's bits about
     * padding, and the output is emitted into composer rather than returned.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the bits under mask 6 are clear, the caller said nothing about padding, so the
        // composer compares it and records 4 if it changed or 2 if equal; for example, changed =
        // 16 with equal padding gives dirty = 18.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(padding)) 4 else 2
        }
        // Skips only when dirty masked by 0x13 is exactly 18 (values 2 and 16 present, value 1
        // absent) and the composer is in a skipping pass; dirty 18 skips, while 19 or 20 (padding
        // changed) do not.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A field holding a type other than the one its branch casts to throws ClassCastException
        // here.
        when (variant) {
            0 -> {
                // Each branch opens a replace group with its own key, so one variant's remembered
                // lambda sits in a separate group from another's.
                composer.startReplaceGroup(1564076995)
                val instant = instantOrAlerts as Instant
                val viewModel = extra as PageViewModel
                // Non-short-circuit or makes every changed and changedInstance call run on each
                // pass; each call also stores its argument for the next comparison, so stopping at
                // the first true would leave later stored values stale. changed compares by
                // equality, changedInstance by identity.
                val invalid = composer.changed(firstState) or
                    composer.changed(secondState) or
                    composer.changed(thirdState) or
                    composer.changedInstance(instant) or
                    composer.changed(handler) or
                    composer.changedInstance(sinkOrState) or
                    composer.changedInstance(viewModel) or
                    composer.changed(stateOrListState) or
                    composer.changed(actionOrPortfolio) or
                    composer.changedInstance(itemsOrState)
                // rememberedValue yields Composer.Empty the first time this group runs, which
                // forces a build; afterwards the content is rebuilt only when a captured value
                // differs, so lazyColumn gets the same instance while inputs stay equal.
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = PageListContent(
                        sinkOrState as CommitEventSink,
                        actionOrPortfolio as Function0<*>,
                        handler as Function2<*, *, *>,
                        viewModel,
                        instant,
                        itemsOrState as List<*>,
                        secondState,
                        firstState,
                        thirdState,
                        stateOrListState as MutableState<*>,
                    )
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // Shifting by six moves the padding bits under mask 0x380: dirty 18 becomes 1152,
                // masked to 128, and dirty 20 becomes 1280, masked to 256, while the 16 and 1
                // values fall outside the mask.
                lazyColumn((dirty shl 6) and 0x380, 507, null, null, content as Function1<*, *>, null, null, null, padding, null, composer, false)
            }
            1 -> {
                composer.startReplaceGroup(-1754796868)
                val alerts = instantOrAlerts as AlertsViewModel
                val invalid = composer.changed(firstState) or
                    composer.changed(secondState) or
                    composer.changed(thirdState) or
                    composer.changedInstance(alerts) or
                    composer.changed(stateOrListState) or
                    composer.changedInstance(sinkOrState) or
                    composer.changed(extra) or
                    composer.changedInstance(actionOrPortfolio) or
                    composer.changed(itemsOrState) or
                    composer.changed(handler)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = PageListContent(
                        sinkOrState as CommitEventSink,
                        actionOrPortfolio as PortfolioRead,
                        handler as Function2<*, *, *>,
                        alerts,
                        firstState,
                        secondState,
                        thirdState,
                        stateOrListState as MutableState<*>,
                        extra as MutableState<*>,
                        itemsOrState as MutableState<*>,
                    )
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                lazyColumn((dirty shl 6) and 0x380, 507, null, null, content as Function1<*, *>, null, null, null, padding, null, composer, false)
            }
            2 -> {
                // Variants 2 and 3 pass this spacedBy arrangement and the integer 491 to
                // lazyColumn, where the other variants pass null and 507 or 505.
                val spacing = Arrangement.spacedBy(Spacing.itemSpacing)
                composer.startReplaceGroup(-1153034339)
                val room = handler as RoomViewModel
                val text = extra as String
                val instant = instantOrAlerts as Instant
                val invalid = composer.changed(firstState) or
                    composer.changed(actionOrPortfolio) or
                    composer.changedInstance(room) or
                    composer.changed(secondState) or
                    composer.changedInstance(sinkOrState) or
                    composer.changed(thirdState) or
                    composer.changed(text) or
                    composer.changedInstance(instant) or
                    composer.changed(stateOrListState) or
                    composer.changed(itemsOrState)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = PageListContent(
                        sinkOrState as ResearchRoom,
                        actionOrPortfolio as Function0<*>,
                        room,
                        text,
                        instant,
                        firstState,
                        secondState,
                        thirdState,
                        stateOrListState as MutableState<*>,
                        itemsOrState as MutableState<*>,
                    )
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                lazyColumn((dirty shl 6) and 0x380, 491, null, null, content as Function1<*, *>, null, null, spacing, padding, null, composer, false)
            }
            3 -> {
                val spacing = Arrangement.spacedBy(Spacing.itemSpacing)
                composer.startReplaceGroup(-1994032365)
                val room = handler as RoomViewModel
                val instant = instantOrAlerts as Instant
                val invalid = composer.changed(firstState) or
                    composer.changed(actionOrPortfolio) or
                    composer.changedInstance(room) or
                    composer.changed(secondState) or
                    composer.changed(thirdState) or
                    composer.changed(stateOrListState) or
                    composer.changed(sinkOrState) or
                    composer.changedInstance(instant) or
                    composer.changed(extra) or
                    composer.changed(itemsOrState)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = PageListContent(
                        firstState,
                        actionOrPortfolio as Function0<*>,
                        room,
                        secondState,
                        thirdState,
                        stateOrListState as MutableState<*>,
                        sinkOrState as MutableState<*>,
                        instant,
                        extra as Function1<*, *>,
                        itemsOrState as MutableState<*>,
                    )
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                lazyColumn((dirty shl 6) and 0x380, 491, null, null, content as Function1<*, *>, null, null, spacing, padding, null, composer, false)
            }
            else -> {
                // Reached by variant 4 and any variant outside 0 to 3; only the secondary
                // constructors set variant, so in practice that is 4, and the content here is a
                // ScannerContentLambda.
                composer.startReplaceGroup(1343581709)
                val instant = instantOrAlerts as Instant
                val items = itemsOrState as List<*>
                val pulse = extra as PulseContent
                // Checks nine values: the list state in stateOrListState is not captured by the
                // content and goes straight to lazyColumn.
                val invalid = composer.changed(firstState) or
                    composer.changed(secondState) or
                    composer.changedInstance(instant) or
                    composer.changed(actionOrPortfolio) or
                    composer.changedInstance(items) or
                    composer.changed(handler) or
                    composer.changedInstance(sinkOrState) or
                    composer.changedInstance(pulse) or
                    composer.changed(thirdState)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = ScannerContentLambda(
                        items,
                        firstState,
                        instant,
                        actionOrPortfolio as Function0<*>,
                        secondState,
                        handler as Function1<*, *>,
                        sinkOrState as CommitEventSink,
                        pulse,
                        thirdState,
                    )
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // Only this variant passes stateOrListState, cast to LazyListState, in the last list
                // argument. The other variants pass null there.
                lazyColumn((dirty shl 6) and 0x380, 505, null, null, content as Function1<*, *>, null, null, null, padding, stateOrListState as LazyListState, composer, false)
            }
        }
    }
}
