/*
 * Packs many small UI callbacks into one no-argument function type. Each instance carries a kind
 * number and two untyped slots, and invoke casts those slots to the types that kind expects, then
 * acts on them. Most kinds forward the argument to a callback held in receiver, write Compose
 * state, or launch suspend work in a view model's scope. A slot of the wrong type for its kind
 * fails with a ClassCastException only when invoked, not when the instance is built. Any kind
 * number not matched below, negative or above 28, runs the last branch.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.appearance.AppearanceToggle
import app.appearance.nextAppearance
import app.auth.AuthViewModel
import app.auth.submitSignIn
import app.board.BoardScope
import app.board.BoardViewModel
import app.board.SortMetric
import app.board.WatchViewModel
import app.board.loadBoard
import app.board.message
import app.board.metric
import app.board.limit
import app.board.minimum
import app.board.category
import app.board.strict
import app.board.refreshWatch
import app.board.reloadBoard
import app.clipboard.ClipboardAddress
import app.clipboard.ClipboardEmpty
import app.clipboard.ClipboardNoAddress
import app.clipboard.ClipboardPrivate
import app.compare.CompareToken
import app.dashboard.ApiKey
import app.dashboard.DeepAnalysis
import app.dashboard.DeviceSession
import app.dashboard.MarketAsset
import app.dashboard.RoomSummary
import app.dashboard.ScreenRequest
import app.dashboard.SentinelEvent
import app.dashboard.TokenAddress
import app.dashboard.UserSession
import app.dashboard.WatchedToken
import app.desk.DeskViewModel
import app.desk.TokenRow
import app.device.DevicesViewModel
import app.feed.FeedViewModel
import app.feed.reloadFeed
import app.keys.ApiKeysViewModel
import app.keys.revokeKey
import app.nav.BackStack
import app.nav.BackStackEntry
import app.nav.entries
import app.nav.lock
import app.compare.id
import app.device.forget
import app.auth.form
import app.paste.PasteViewModel
import app.paste.PastedAddress
import app.prefs.PreferenceState
import app.read.ReadViewModel
import app.read.keepAsRoom
import app.read.accounts
import app.read.current
import app.read.notice
import app.read.readState
import app.sessions.SessionsViewModel
import app.sessions.submitSessions
import app.preferences.AppearanceMode
import app.settings.SignedIn
import app.sources.SourcesViewModel
import app.status.Loaded
import app.status.Notice
import app.status.data
import kotlinx.coroutines.launch

/** One of several UI event handlers, picked by [kind]. */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Unit {

    /**
     * Builds a kind 1 handler that trims the stack back to the entries before entry.
     */
    constructor(stack: BackStack, entry: BackStackEntry, flag: Boolean) : this(1, stack, entry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Resets the float state to zero and clears the boolean flag.
            0 -> {
                (receiver as MutableFloatState).floatValue = 0.0f
                (argument as MutableState<Boolean>).value = false
            }
            1 -> {
                val stack = receiver as BackStack
                val entry = argument as BackStackEntry
                // The list is read and replaced under the stack's lock, so other code holding the
                // same lock can't change it between the read and the write. Example: entries [A,
                // B, C, D] with entry C leave [A, B]. If entry is absent, the whole list is kept.
                synchronized(stack.lock) {
                    val entries = stack.entries
                    // Keeps only the entries above the given one.
                    entries.value = entries.value.takeWhile { it != entry }
                }
            }
            2 -> {
                val toggle = receiver as AppearanceToggle
                // The next mode is reported through onChange first, then mirrored into the local
                // state the UI reads.
                val next = nextAppearance(toggle.current)
                toggle.onChange(next)
                (argument as MutableState<AppearanceMode>).value = next
            }
            3 -> {
                val viewModel = receiver as ReadViewModel
                val onFiled = argument as () -> Unit
                // Null unless the current account is SignedIn, which sends the flow to the sign-in
                // notice below.
                val session = (viewModel.accounts.current() as? SignedIn)?.session
                val notice = viewModel.notice
                if (session == null) {
                    notice.value = Notice(
                        "Sign in to keep this as a room. Rooms are saved to your account, so the website has them too.",
                        false,
                        true,
                    )
                } else {
                    // Null unless the read state is Loaded, so a missing or stale read gets the
                    // notice instead of a save.
                    val analysis = (viewModel.readState.value as? Loaded)?.data as DeepAnalysis?
                    if (analysis != null) {
                        // Launched in the view model's scope, so the save is cancelled when the
                        // view model is cleared rather than when the composable leaves.
                        viewModel.viewModelScope.launch { keepAsRoom(viewModel, onFiled, session, analysis) }
                    } else {
                        notice.value = Notice(
                            "Only a current read can be kept. Read it again, then keep it.",
                            false,
                            false,
                        )
                    }
                }
            }
            4 -> {
                val viewModel = receiver as AuthViewModel
                val onSignedIn = argument as (UserSession) -> Unit
                val form = viewModel.form.value
                // While a submission is busy, repeated taps do nothing. The form is read once, and
                // that snapshot is what gets submitted.
                if (!form.busy) {
                    viewModel.viewModelScope.launch { submitSignIn(viewModel, form, onSignedIn) }
                }
            }
            // Kinds 5, 6, 16, 24 and 27 pass argument straight to the callback held in receiver.
            5 -> {
                (receiver as (BoardScope) -> Unit)(argument as BoardScope)
            }
            6 -> {
                (receiver as (SortMetric) -> Unit)(argument as SortMetric)
            }
            7 -> {
                val viewModel = receiver as BoardViewModel
                // The old message is cleared before the reload starts, so it doesn't linger beside
                // fresh results.
                viewModel.message.value = null
                viewModel.viewModelScope.launch { reloadBoard(viewModel) }
                val watch = argument as WatchViewModel?
                if (watch != null) {
                    // Cancelling the running refresh first keeps at most one refresh job from this
                    // handler running at a time.
                    watch.refreshJob?.cancel()
                    watch.refreshJob = watch.viewModelScope.launch { refreshWatch(watch) }
                }
            }
            // Empties the watch query and clears the flag in argument.
            8 -> {
                (receiver as WatchViewModel).querySource.value = ""
                (argument as MutableState<Boolean>).value = false
            }
            9 -> {
                (receiver as CommitEventSink).perform(HapticType.RefreshCommitted)
                val viewModel = argument as WatchViewModel
                viewModel.message.value = null
                // Filters, query and sort are read once here, so later edits don't change the
                // request being sent.
                val filters = viewModel.filters.value
                val queryText = viewModel.query.value
                // A blank query, such as "  ", is sent as null rather than as text.
                val query = if (queryText.isBlank()) null else queryText
                // This when has no else branch, so it must name every SortMetric. Each metric maps
                // to a fixed key string, for example Change24h to "change-24h".
                val sortKey = when (viewModel.sort.value.metric) {
                    SortMetric.MarketCap -> "market-cap"
                    SortMetric.Change24h -> "change-24h"
                    SortMetric.Volume -> "volume"
                    SortMetric.PrismScore -> "prism-score"
                    SortMetric.Flow -> "flow"
                }
                val request = ScreenRequest(
                    query,
                    filters.limit,
                    filters.minimum,
                    filters.category,
                    filters.strict,
                    sortKey,
                    950,
                )
                viewModel.viewModelScope.launch { loadBoard(viewModel, request) }
            }
            10 -> {
                (receiver as CommitEventSink).perform(HapticType.RefreshCommitted)
                (argument as DeskViewModel).reload()
            }
            // Kinds 11, 12, 15 and 19 pass only the id string of the item in argument to the
            // callback in receiver.
            11 -> {
                (receiver as (String) -> Unit)((argument as TokenRow).tokenId)
            }
            12 -> {
                (receiver as (String) -> Unit)((argument as CompareToken).id)
            }
            13 -> {
                (receiver as CommitEventSink).perform(HapticType.DataArrived)
                val viewModel = argument as FeedViewModel
                viewModel.viewModelScope.launch { reloadFeed(viewModel) }
            }
            14 -> {
                // The callback takes the chain first, then the address.
                val token = argument as TokenAddress
                (receiver as (String, String) -> Unit)(token.chain, token.address)
            }
            15 -> {
                (receiver as (String) -> Unit)((argument as MarketAsset).tokenId())
            }
            16 -> {
                (receiver as (SentinelEvent) -> Unit)(argument as SentinelEvent)
            }
            17 -> {
                val viewModel = receiver as PasteViewModel
                // The clipboard is read before the input is reset.
                val read = viewModel.clipboard.read()
                viewModel.resetInput()
                val message = viewModel.message
                // Each of the four read results sets or clears the message. Only an address yields
                // a PastedAddress.
                val pasted = when (read) {
                    is ClipboardAddress -> {
                        message.value = null
                        PastedAddress(read.chain, read.address)
                    }
                    ClipboardNoAddress -> {
                        message.value = "No wallet or token address on the clipboard."
                        null
                    }
                    ClipboardEmpty -> {
                        message.value = "The clipboard is empty."
                        null
                    }
                    ClipboardPrivate -> {
                        message.value = "The clipboard holds something marked private, so it was not read."
                        null
                    }
                }
                // The callback in argument runs only when an address was found, getting chain then
                // address.
                if (pasted != null) {
                    (argument as (String, String) -> Unit)(pasted.chain, pasted.address)
                }
            }
            18 -> {
                (receiver as SourcesViewModel).open(argument as String)
            }
            19 -> {
                (receiver as (String) -> Unit)((argument as WatchedToken).id)
            }
            20 -> {
                (receiver as CommitEventSink).perform(HapticType.RefreshCommitted)
                (argument as SourcesViewModel).refresh()
            }
            // Passes the opposite of the current setting: enabled true calls the callback with
            // false.
            21 -> {
                (receiver as (Boolean) -> Unit)(!(argument as PreferenceState).enabled)
            }
            // The destructive haptic plays before the revoke is launched.
            22 -> {
                (receiver as CommitEventSink).perform(HapticType.DestructiveConfirmed)
                val viewModel = argument as ApiKeysViewModel
                viewModel.viewModelScope.launch { revokeKey(viewModel) }
            }
            23 -> {
                (argument as MutableState<Boolean>).value = true
                val viewModel = receiver as SessionsViewModel
                viewModel.viewModelScope.launch { submitSessions(viewModel) }
            }
            24 -> {
                (receiver as (RoomSummary) -> Unit)(argument as RoomSummary)
            }
            25 -> {
                (argument as MutableState<ApiKey>).value = receiver as ApiKey
            }
            26 -> {
                (receiver as DevicesViewModel).forget(argument as UserSession)
            }
            27 -> {
                (receiver as (AppearanceMode) -> Unit)(argument as AppearanceMode)
            }
            28 -> {
                // The id in receiver is added to the set or removed from it.
                val selected = argument as MutableState<Set<String>>
                val id = receiver as String
                // A new set is assigned each time so state observers see the change. Example:
                // {"a"} with id "a" becomes {}, and with id "b" becomes {"a", "b"}.
                selected.value = if (selected.value.contains(id)) selected.value - id else selected.value + id
            }
            else -> {
                (receiver as (DeviceSession) -> Unit)(argument as DeviceSession)
            }
        }
    }
}
