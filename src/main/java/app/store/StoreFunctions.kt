package app.store

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.dashboard.PrismSnapshot
import app.dashboard.SentinelEvent
import app.dashboard.TradingDesk
import app.main.AppViewModel
import app.market2.AuthViewModel
import app.market2.ContextLauncher
import app.market2.TwoWayAction
import app.view.formatTime
import app.ui.rememberHapticReporter
import kotlinx.coroutines.CoroutineScope
import app.main.PinWidgetUpdater
import app.market2.ConnectionStatusBar
import app.market2.MarketViewModel
import app.market2.PulseContent
import app.market2.RegimeStreak
import app.quote.AlertResult
import app.quote.snapshotOrNull
import app.rewind.DisplayMode
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import com.ixrerio.world.widget.PinOffer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The Pulse screen's composables in compiled form, as the screen's restart lambdas call them. */
object StoreFunctions {

    /**
     * The Pulse screen: the market reading of [controller] in the screen frame, refreshed on entry,
     * with the callbacks of the route host and the [header] and [footer] slots.
     */
    @JvmStatic
    fun filterPanel(
        theme: AppViewModel,
        onAction: () -> Unit,
        onBack: () -> Unit,
        onSave: () -> Unit,
        onCancel: () -> Unit,
        header: Function2<*, *, *>?,
        footer: Function2<*, *, *>?,
        modifier: Modifier,
        onOpen: () -> Unit,
        controller: MarketViewModel,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        val item by controller.state.collectAsState()
        // A new live reading plays its haptic (the reading's report, AuthViewModel).
        val reporter = rememberHapticReporter()
        val reading = remember { mutableStateOf<Any?>(null) }.apply { value = item }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(item, block = AuthViewModel(reporter, null, reading) as suspend CoroutineScope.() -> Unit)
        val context = LocalContext.current
        // The widget pin offer shown in the top bar, published with each refresh on entry.
        val pin = remember { mutableStateOf<PinOffer?>(null) }
        LaunchedEffect(controller) { controller.refresh(); PinWidgetUpdater(controller, context, pin, 1)() }
        val compact = LocalConfiguration.current.screenWidthDp < 600
        val enabled = remember { mutableStateOf(true) }
        val subtitle = remember { mutableStateOf<String?>(null) }
        val count = remember { mutableStateOf(0) }
        val progress = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val selection = remember { mutableStateOf<Any?>(null) }
        val footerState = remember { mutableStateOf<Any?>(null) }
        val snapshot = item.snapshotOrNull()
        val updatedAt = snapshot?.generatedAt ?: Instant.now()
        PulseContent(
            modifier, item, controller, enabled, context, onAction, pin, compact, subtitle, updatedAt,
            snapshot, count, onBack, progress, onSave, error, selection, theme, header, footerState,
            onOpen, onCancel, footer,
        ).invoke(currentComposer, 0)
    }

    /** The reading's status row: where it comes from and when it was made, with a refresh. */
    @JvmStatic
    fun entityRow(snapshot: PrismSnapshot, item: AlertResult, enabled: Boolean, onRefresh: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                ConnectionStatusBar(DisplayMode.from(snapshot.state, snapshot.source) == DisplayMode.Demo, item, snapshot)
                if (enabled) TextButton(onClick = onRefresh) { Text("Refresh") }
            }
        }

    /** The regime call: its label, summary, confidence and what would disconfirm it, with its streak. */
    @JvmStatic
    fun detailPanel(item: AlertResult, streak: RegimeStreak?, at: Instant, enabled: Boolean, composer: Composer, changed: Int) =
        compose(composer) {
            val snapshot = item.snapshotOrNull() ?: return@compose
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(snapshot.regimeLabel, color = RoomTheme.colors.textPrimary)
                Text(snapshot.regimeSummary, color = RoomTheme.colors.textSecondary)
                Text("Confidence: ${snapshot.regimeConfidence}", color = RoomTheme.colors.textSecondary)
                if (snapshot.regimeDisconfirmingSignal.isNotBlank()) {
                    Text("Would change the call: ${snapshot.regimeDisconfirmingSignal}", color = RoomTheme.colors.textTertiary)
                }
                if (streak != null) RegimeStreakCard(streak, ZoneId.systemDefault(), currentComposer, 0)
            }
        }

    /** How long the regime has held: since when, over how many readings, and what came before. */
    @JvmStatic
    fun RegimeStreakCard(streak: RegimeStreak, zone: ZoneId, composer: Composer, changed: Int) = compose(composer) {
        val format = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(zone)
        val readings = if (streak.readings == 1) "1 reading" else "${streak.readings} readings"
        Column {
            Text("Held since ${format.format(streak.since)} \u00b7 $readings", color = RoomTheme.colors.textSecondary)
            if (streak.before != null) Text("Before: ${streak.before}", color = RoomTheme.colors.textTertiary)
        }
    }

    /**
     * One raised [event] as of [now]: its title, body and age; a tap runs [onOpen] while [enabled].
     * Its recomposition runs [app.market2.ContextLauncher].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun sentinelRow(event: SentinelEvent, now: Instant, enabled: Boolean, onOpen: () -> Unit, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1201845316)
        compose(restart) {
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onOpen),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            ) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    Text(event.title, color = RoomTheme.colors.textPrimary)
                    Text(event.body, color = RoomTheme.colors.textSecondary)
                }
                Text(formatTime(event.raisedAt, now), color = RoomTheme.colors.textTertiary)
            }
        }
        restart.endRestartGroup()?.updateScope(ContextLauncher(event, now, enabled, onOpen, changed) as (Composer, Int) -> Unit)
    }

    /**
     * The raised [events] as of [now], at most [limit] of them, each a [sentinelRow] whose tap runs
     * [onSelect] with its event.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun showStoreList(events: List<*>, limit: Int, now: Instant, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
        compose(composer) {
            val select = onSelect as (SentinelEvent) -> Unit
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                for (event in (events as List<SentinelEvent>).take(limit)) {
                    sentinelRow(event, now, true, { select(event) }, currentComposer, 0)
                }
            }
        }

    /**
     * A row of [label] with a switch showing [checked] that runs [onToggle], and the two ways to
     * step, [onFirst] and [onSecond], worded as the store's event timeline words them.
     * Its recomposition runs [app.market2.TwoWayAction].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun storeRow(checked: Boolean, label: String, onToggle: () -> Unit, onFirst: () -> Unit, onSecond: () -> Unit, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(1437020211)
        compose(restart) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
                Text(label, Modifier.weight(1f), color = RoomTheme.colors.textPrimary)
                Switch(checked = checked, onCheckedChange = { onToggle() })
                TextButton(onClick = onFirst) { Text("Earlier") }
                TextButton(onClick = onSecond) { Text("Later") }
            }
        }
        restart.endRestartGroup()?.updateScope(TwoWayAction(checked, label, onToggle, onFirst, onSecond, changed) as (Composer, Int) -> Unit)
    }

    /** The trading desk in one line ([TradingDesk.describeState]), with the way to open the desk. */
    @JvmStatic
    fun TradingDeskCard(desk: TradingDesk, onOpen: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(desk.describeState, color = RoomTheme.colors.textPrimary)
            TextButton(onClick = onOpen) { Text("Open the desk") }
        }
    }

    /** A line of [text], as `app.ui.TypedDispatch`'s kind 3 calls it. */
    @JvmStatic
    fun Label(text: String, composer: Composer, changed: Int) = compose(composer) {
        Text(text, color = RoomTheme.colors.textPrimary)
    }

    /** Each of [items] on its own line, as `app.ui.TypedDispatch`'s kind 4 calls it. */
    @JvmStatic
    fun ItemList(items: List<*>, composer: Composer, changed: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            items.forEach { Text(it.toString(), color = RoomTheme.colors.textSecondary) }
        }
    }
}
