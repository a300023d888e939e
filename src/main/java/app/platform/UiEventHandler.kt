/*
 * Builds the closures that Compose screens pass to effects, lazy lists, semantics, keyboard
 * actions and click handlers. Each one only captures its arguments, and the work runs when Compose
 * or the caller invokes it. The effect builders register or add something when the effect starts
 * and return a disposer object. The list and semantics builders derive their content from the
 * state they captured.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.platform

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.p_2
import androidx.lifecycle.viewModelScope
import app.auth.ResetPasswordViewModel
import app.chart.ChartLine
import app.chart.ChartSample
import app.cleanup.CleanupHandle
import app.cleanup.ListHost
import app.collection.ItemCollection
import app.dashboard.DeviceSession
import app.dashboard.TapeEntry
import app.dashboard.UserSession
import app.device.DevicesViewModel
import app.list.ListItem
import app.onboarding.WelcomeToken
import app.pools.PoolEntryRow
import app.pools.PoolsComparisonItem
import app.pools.PoolsFailed
import app.pools.PoolsFailedItem
import app.pools.PoolsListed
import app.pools.PoolsLoading
import app.pools.PoolsLoadingItem
import app.pools.PoolsMissing
import app.pools.PoolsMissingItem
import app.pools.PoolsRecentItem
import app.pools.PoolsSaid
import app.pools.PoolsSaidItem
import app.pools.PoolsSourceItem
import app.pools.PoolsState
import app.pools.PoolsUnavailable
import app.pools.PoolsUnavailableItem
import app.quote.UsdFormat
import app.time.RelativeTime
import app.ui.HapticType
import app.ui.Haptics
import app.ui.NoteText
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.text.TextRecognizer
import kotlinx.coroutines.launch
import java.time.Instant
import java.util.concurrent.ExecutorService

/**
 * Adds an EventObserver when the effect starts. It returns an ObserverDisposer built from the same
 * owner and observer, and both use tag 0.
 */
fun LifecycleEventHandler(
    lifecycleOwner: LifecycleOwner,
    event: p_2,
    currentOnEvent: MutableState<*>,
): DisposableEffectScope.() -> DisposableEffectResult = {
    val observer = EventObserver(0, event, currentOnEvent)
    lifecycleOwner.lifecycle.addObserver(observer)
    ObserverDisposer(0, lifecycleOwner, observer)
}

/**
 * The generating flag is cleared on every outcome. A null result means success and runs onSubmit.
 * Any other text except "cancelled" is stored, for example "timeout" becomes lastError.
 */
fun UiEventHandler(
    onSubmit: () -> Unit,
    generating: MutableState<Boolean>,
    lastError: MutableState<String?>,
): (String?) -> Unit = {
    generating.value = false
    if (it == null) onSubmit.invoke()
    // A cancelled attempt clears the error instead of showing it.
    else if (it == "cancelled") lastError.value = null
    else lastError.value = it
}

/**
 * The item joins the collection when the effect starts. The CleanupHandle receives the host, item
 * and collection with tag 0.
 */
fun ListItemEffect(
    collection: ItemCollection,
    item: ListItem,
    host: ListHost,
): DisposableEffectScope.() -> DisposableEffectResult = {
    collection.add(item)
    CleanupHandle(host, item, collection, 0)
}

fun ResetPasswordKeyboardAction(
    viewModel: ResetPasswordViewModel,
    first: String,
    second: String,
): KeyboardActionScope.() -> Unit = {
    viewModel.submit(first, second)
}

/**
 * lines[index] must exist, or the lookup throws. A missing sample value or a null from format
 * falls back to the placeholder. For example, label "CPU" with 0.5 formatted as "50%" gives "\nCPU
 * 50%".
 */
fun ChartReadingLabel(
    lines: List<ChartLine>,
    sample: ChartSample,
    format: (Double) -> String?,
): (Int) -> String = { index ->
    val label = lines[index].label
    val reading = sample.values.getOrNull(index)?.let(format) ?: "no reading held"
    "\n" + label + " " + reading
}

/**
 * Nothing is registered on start. Only the CleanupHandle, tag 1, holds the three resources.
 */
fun ScannerDisposeEffect(
    executor: ExecutorService,
    recognizer: TextRecognizer,
    scanner: BarcodeScanner,
): DisposableEffectScope.() -> DisposableEffectResult = {
    CleanupHandle(executor, recognizer, scanner, 1)
}

/**
 * Each state uses its own fixed key, so the lazy list keeps item identity across state changes.
 */
fun PoolsListContent(
    state: PoolsState,
    onRetry: () -> Unit,
    now: Instant,
): LazyListScope.() -> Unit = {
    when (state) {
        PoolsLoading -> item(key = "loading") { PoolsLoadingItem() }
        PoolsMissing -> item(key = "missing") { PoolsMissingItem() }
        is PoolsFailed -> item(key = "failed") { PoolsFailedItem(state, onRetry) }
        is PoolsSaid -> item(key = "said") { PoolsSaidItem(state) }
        is PoolsUnavailable -> item(key = "unavailable") { PoolsUnavailableItem(state, onRetry, now) }
        is PoolsListed -> {
            // The listed order is source, optional recent block, one row per entry, optional note,
            // then the comparison.
            item(key = "source") { PoolsSourceItem(state, now) }
            if (state.young.isNotEmpty()) {
                item(key = "young") { PoolsRecentItem(state) }
            }
            // Entry ids must be unique and must not clash with the fixed keys, because lazy lists
            // reject duplicate keys.
            items(state.entries, key = { it.id }) { entry -> PoolEntryRow(entry) }
            // Copying to a local lets the non-null smart cast hold inside the item lambda.
            val note = state.note
            if (note != null) {
                item(key = "sentence") { NoteText(note) }
            }
            item(key = "against") { PoolsComparisonItem(state) }
        }
    }
}

/**
 * Joins the prefix, title, kind phrase and relative time with periods, for example "Tape. Limit
 * hit. An alert fired. " followed by the time text.
 */
fun TapeEntrySemantics(
    prefix: String,
    entry: TapeEntry,
    now: Instant,
): SemanticsPropertyReceiver.() -> Unit = {
    val kind = when (entry.kind.ordinal) {
        // Ordinals above 3 throw NoWhenBranchMatchedException.
        0 -> "An alert fired"
        1 -> "Something moved unusually"
        2 -> "Money moved"
        3 -> "A rule has been quiet"
        else -> throw NoWhenBranchMatchedException()
    }
    o1.u_2.e(this, "$prefix. ${entry.title}. $kind. ${RelativeTime.describe(entry.timestamp, now)}")
}

/**
 * The haptic fires first, and the session id is read at click time. The sign-out then runs in
 * viewModelScope, so it outlives this composable.
 */
fun DeviceSignOutHandler(
    haptics: Haptics,
    viewModel: DevicesViewModel,
    session: UserSession,
): (DeviceSession) -> Unit = { device ->
    haptics.perform(HapticType.DestructiveConfirmed)
    val sessionId = device.sessionId
    viewModel.viewModelScope.launch { viewModel.signOutSession(session, sessionId) }
}

/**
 * Both amounts are needed, and if either is null the fallback is used. For example, saved 10.0 and
 * current 12.5 are each formatted by UsdFormat.
 */
fun SavedValueSemantics(
    saved: Double?,
    current: Double?,
    fallback: String,
): SemanticsPropertyReceiver.() -> Unit = {
    val description = if (saved != null && current != null) {
        "Saved at " + UsdFormat.format(saved) + ", now " + UsdFormat.format(current)
    } else {
        fallback
    }
    o1.u_2.e(this, description)
}

/**
 * The Boolean is ignored. Every call plays a press haptic, then passes token.text() to onToken.
 */
fun TokenPressHandler(
    haptics: Haptics,
    token: WelcomeToken,
    onToken: (String) -> Unit,
): (Boolean) -> Unit = { _ ->
    haptics.perform(HapticType.Press)
    val text = token.text()
    onToken(text)
}
