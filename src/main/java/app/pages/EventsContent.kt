package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.dashboard.SentinelEvent
import app.dashboard.WatchTarget
import app.main.PrismContentLambda
import app.main.ScreenContent
import app.theme.ShadowStyle
import app.ui.CommitEventSink
import app.ui.Haptics
import app.ui.NoOpHaptic
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.view.MetaText
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.launch

// The Events screen's list: the list body of [ScreenContent] kind 0, fed from the screen's values,
// and the rows that body names, joined to the Events screen's own rows.

/** The events the pages screen lists ([PageViewModel.pagesFlow]). */
typealias PageSummary = SentinelEvent

/** The watches the pages screen lists ([PageViewModel.eventsFlow]). */
typealias EventRecord = WatchTarget

/** How many events are unread, as the Events screen reads it. */
val PageViewModel.summaryFlow get() = eventsTableFlow

/** Marks the event [eventId] read ([SavePageJob]). */
fun PageViewModel.markRead(eventId: String) {
    viewModelScope.launch { SavePageJob(this@markRead, eventId)() }
}

/** Arms or pauses the watch [watchId] ([UpdatePageJob]). */
fun PageViewModel.setArmed(watchId: String, armed: Boolean) {
    viewModelScope.launch { UpdatePageJob(this@setArmed, watchId, armed)() }
}

/** Marks every event read. */
fun PageViewModel.markAllRead() {
    viewModelScope.launch { repository.clearAlerts() }
}

/** Opening an event from the list: a tap, and the event is read. */
fun CommitEventSink.openEvent(event: SentinelEvent, labels: EventLabels) {
    click()
    labels.markRead(event.id)
}

/** The address an event is about: the target of its case link (`…/case/<chain>/<address>`). */
val SentinelEvent.address: String?
    get() = deepLink?.let { link -> caseLinkPattern.find(link)?.groupValues?.get(2) }

private val caseLinkPattern = Regex("/case/([^/?#]+)/([^/?#]+)")

/** A state whose value is [current] and whose writes go to [onChange]. */
private class ForwardingState(private val current: Any?, private val onChange: (Any?) -> Unit) : MutableState<Any?> {
    override var value: Any?
        get() = current
        set(value) = onChange(value)

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}

/** Where row [index] of [size] sits in its card. */
internal fun positionOf(index: Int, size: Int): ShadowStyle = when {
    size <= 1 -> ShadowStyle.Single
    index == 0 -> ShadowStyle.Top
    index == size - 1 -> ShadowStyle.Bottom
    else -> ShadowStyle.Middle
}

/**
 * The Events list: the channel chips, the watches, the raised count and the raised events by day,
 * or the intro when nothing was ever raised.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun EventsContent(
    haptics: Haptics,
    onAddWatch: (() -> Unit)?,
    onOpenTarget: (String, String) -> Unit,
    vm: PageViewModel,
    now: Instant,
    shown: List<SentinelEvent>,
    events: List<SentinelEvent>,
    filter: String?,
    onFilterChange: (String?) -> Unit,
    targets: List<WatchTarget>,
    summary: Int,
) {
    val host = haptics as? CommitEventSink ?: NoOpHaptic
    val channelState = ForwardingState(filter) { onFilterChange((it as String?)?.ifEmpty { null }) }
    val eventsState = remember(events) { mutableStateOf<Any?>(events) }
    val watchingState = remember(targets) { mutableStateOf<Any?>(targets) }
    val raisedState = remember(summary) { mutableStateOf<Any?>(summary) }
    val content = ScreenContent(
        host,
        onAddWatch ?: {},
        onOpenTarget as Function2<*, *, *>,
        vm,
        now,
        shown,
        channelState,
        eventsState,
        watchingState,
        raisedState,
    )
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = Spacing.screenHorizontal, vertical = Spacing.medium),
    ) {
        content(this)
    }
}

/** One watch under "Watching": its status row, with arm and pause. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun WatchingRow(
    item: Any,
    now: Instant,
    onAction: Function2<*, *, *>,
    host: CommitEventSink,
    labels: EventLabels,
    watching: MutableState<*>,
) {
    val target = item as WatchTarget
    val all = watching.value as List<*>
    // The header above is the first part of the card, so the rows continue it down to the last.
    val position = if (all.indexOf(target) == all.size - 1) ShadowStyle.Bottom else ShadowStyle.Middle
    SentinelStatusRow(
        target,
        now,
        position,
        onOpen = { (onAction as (String, String) -> Unit)(target.chain, target.target) },
        onArmedChange = {
            host.click()
            labels.setArmed(target.id, !target.armed)
        },
    )
}

/** The raised count, with a way to mark everything read. */
@Composable
internal fun RaisedCard(raised: MutableState<*>, host: CommitEventSink, labels: EventLabels, watching: MutableState<*>) {
    val unread = raised.value as? Int ?: 0
    val watches = (watching.value as? List<*>)?.size ?: 0
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = Spacing.sectionGap, bottom = Spacing.small),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            Text("Raised", color = RoomTheme.currentScheme().textPrimary, style = TypeScale.title)
            MetaText(
                if (unread > 0) "$unread new" + (if (watches > 0) " across $watches watched" else "") else "All read",
                color = RoomTheme.currentScheme().textMuted,
                maxLines = 1,
            )
        }
        // "Mark all read" (app/main/ScreenContent 4).
        if (unread > 0) ScreenContent(4, host, labels).invoke(currentComposer, 0)
    }
}

/** The day a group of raised events was raised on, with its count: the day header of [PrismContentLambda]. */
@Composable
internal fun DayHeader(day: LocalDate, today: LocalDate, events: List<SentinelEvent>) {
    PrismContentLambda(day, today, events, 12).invoke(null, currentComposer, 0)
}

/** One raised event of a day; a tap marks it read. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RaisedRow(
    event: SentinelEvent,
    now: Instant,
    events: List<SentinelEvent>,
    onOpen: (SentinelEvent) -> Unit,
    onAction: Function2<*, *, *>,
) {
    EventRow(
        event,
        now,
        positionOf(events.indexOf(event), events.size),
        { onOpen(event) },
        onAction as (String, String) -> Unit,
    )
}

/** Arming or pausing [target] as the coroutine body a watch row launches; [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
fun UpdatePageJob(
    viewModel: PageViewModel,
    target: WatchTarget,
    completion: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { UpdatePageJob(viewModel, target.id, !target.armed)() }
