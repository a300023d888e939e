package app.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import app.dashboard.SentinelEvent
import app.ui.compose
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.ui.ButtonStyle
import app.view.AppButton

// The Events list's items under the names its content builder uses; each is the body that
// [RoomDetailItems], [WatchItems] or the Events screen already holds.

/** The channel chips over the events: the channel row of [RoomDetailItems]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.ChannelsCard(channel: MutableState<*>, events: MutableState<*>) =
    RoomDetailItems(channel as MutableState<Any?>, events as MutableState<Any?>, 0).invoke(this, currentComposer, 0)

/** "Watching", with how many watches are armed: the header of [WatchItems]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.WatchingHead(watching: MutableState<*>) =
    WatchItems(watching as MutableState<Any?>, 0).invoke(this, currentComposer, 0)

/** Nothing raised on the chosen channel: the empty line of [WatchItems]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.NothingRaised(channel: MutableState<*>) =
    WatchItems(channel as MutableState<Any?>, 1).invoke(this, currentComposer, 0)

/** Shown before anything was raised: the Events screen's empty state. */
@Composable
internal fun SentinelIntro(onAddWatch: () -> Unit) = EventsEmptyState(onAddWatch)

/** Opens the place where a token or an address is added to the watch list. */
@Composable
internal fun AddWatchButton(onAddWatch: () -> Unit) {
    AppButton("Watch a token or an address", onAddWatch, variant = ButtonStyle.Outline)
}

/** The Events title bar's way to the alert rules. */
@Composable
internal fun RulesAction(onOpenRules: () -> Unit) {
    TextButton(onClick = onOpenRules) { Text("Rules") }
}

/** The channel chips under the name the channel row of [RoomDetailItems] calls, with its composer. */
@Suppress("UNCHECKED_CAST")
fun WatchToggleCard(events: List<*>, filter: String?, onSelect: (String) -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    // The chips clear the filter with null, which the row's setter (a String) can't take: it takes "" for none.
    compose(composer) { SentinelChannelGrid(events as List<SentinelEvent>, filter, { onSelect(it ?: "") }, modifier) }

/** A channel's label, as the empty line of [WatchItems] reads it. */
internal class WatchToggleCardLabel(channel: String) {
    val ComposerEvent: String = parseSentinel(channel).title
}

/** Nothing read yet, or the wallet being read: the wallet row of [RoomDetailItems]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.WalletIntro(loading: MutableState<*>, outcome: MutableState<*>) =
    RoomDetailItems(loading as MutableState<Any?>, outcome as MutableState<Any?>, 1).invoke(this, currentComposer, 0)

/** Add a claim and Delete room under a report: the actions row of [RoomDetailItems]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.ReportActions(adding: MutableState<*>, deleting: MutableState<*>) =
    RoomDetailItems(adding as MutableState<Any?>, deleting as MutableState<Any?>, 2).invoke(this, currentComposer, 0)
