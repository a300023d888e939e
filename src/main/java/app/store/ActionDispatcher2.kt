/*
 * Runs one of many small callbacks through a single Function1, picking the body by arity: database
 * writes through entity adapters or raw SQL, lifecycle and settings observers for effects,
 * navigation options, accessibility descriptions, haptics, text and toggle handlers, and coroutine
 * launches on view models. The two constructor values _receiver and _name carry whatever each
 * branch needs and are cast back to that branch's types, so a mismatch throws ClassCastException
 * only when invoke runs. p1 is the one runtime argument. Most branches return Unit, branches 5 and
 * 7 return an EffectCleanup, branch 24 returns an IdlePauseResult, and any other arity unlocks a
 * Mutex.
 */
package app.store

import app.ui.composableAs
import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.auth.AuthViewModel
import app.chart.ScrubPoint
import app.dashboard.ApiKey
import app.dashboard.ConditionSpec
import app.dashboard.MarketAsset
import app.dashboard.ReportExport
import app.dashboard.ResearchRoom
import app.dashboard.RoomSummary
import app.dashboard.SentinelEvent
import app.dashboard.TapeEntry
import app.dashboard.UserSession
import androidx.sqlite.SQLiteConnection
import app.device.DevicesViewModel
import app.device.IdlePauseResult
import app.device.RevokeKeyAction
import app.effects.EffectCleanup
import app.format.Timestamps
import app.main.AppViewModel
import app.main.SecurityStatus
import app.market.CardContentLambda
import app.pages.PageViewModel
import app.pages.SavePageJob
import app.preferences.UnlockRequiredException
import app.quote.UsdFormat
import app.rewind.StoredBoardRow
import app.rooms.RoomViewModel
import app.rooms.SaveRoomFlowCoroutine
import app.theme.HapticFeedbackObserver
import app.time.RelativeTime
import app.ui.HapticType
import app.ui.Haptics
import app.ui.NoOpHaptic
import app.ui.PauseStateObserver
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * arity selects the branch in invoke, and _receiver and _name hold the two values captured for
 * that branch, with different types per branch.
 */
class ActionDispatcher2(
    val arity: Int,
    val _receiver: Any?,
    val _name: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            // Branches 0, 1, 2 and 4 pass the connection and a prebuilt entity to the owning
            // adapter's insert or upsert.
            0 -> {
                (_receiver as EventLog).noteAdapter.insert(p1 as SQLiteConnection, _name as CaseNoteEntity)
                Unit
            }
            1 -> {
                (_receiver as EventLog).caseAdapter.upsert(p1 as SQLiteConnection, _name as CaseEntity)
                Unit
            }
            2 -> {
                (_receiver as LocalStore).eventAdapter.insert(p1 as SQLiteConnection, _name as EventEntity)
                Unit
            }
            3 -> {
                // _receiver is the SQL text and _name the ids, and each id binds to the next
                // positional parameter from 1 upward, so the SQL needs one placeholder per id. The
                // statement steps once and is closed even if binding throws.
                val ids = _name as List<String>
                val statement = (p1 as SQLiteConnection).prepare(_receiver as String)
                try {
                    var index = 1
                    for (id in ids) {
                        statement.bindText(index, id)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                (_receiver as WatchDao).watchAdapter.upsert(p1 as SQLiteConnection, _name as WatchEntity)
                Unit
            }
            5 -> {
                // The observer is added to the lifecycle here and handed back inside an
                // EffectCleanup that holds the same lifecycle and observer.
                val observer = PauseStateObserver(_name as MutableState<Boolean>)
                val lifecycle = _receiver as Lifecycle
                lifecycle.addObserver(observer)
                EffectCleanup(1, lifecycle, observer)
            }
            6 -> {
                val options = p1 as NavOptionsBuilder
                // Zero enter and exit animation resources make the switch happen with no
                // animation.
                options.anim {
                    enter = 0
                    exit = 0
                }
                val destination = _receiver as NavDestination
                // The pop rule applies only when the target is a graph, and a plain destination
                // gets only the animation settings.
                if (destination is NavGraph) {
                    val navController = _name as NavController
                    // Pop to the start destination unless the current screen already sits inside this graph.
                    if (navController.currentDestination?.hierarchy?.any { it == destination } != true) {
                        options.popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                    }
                }
                Unit
            }
            7 -> {
                // The observer gets a main-looper Handler and watches only the
                // haptic_feedback_enabled URI itself, because notifyForDescendants is false. The
                // resolver and observer are returned together in an EffectCleanup.
                val handler = Handler(Looper.getMainLooper())
                val state = _name as MutableState<Boolean>
                val resolver = _receiver as ContentResolver
                val observer = HapticFeedbackObserver(resolver, state, handler)
                resolver.registerContentObserver(
                    Settings.System.getUriFor("haptic_feedback_enabled"),
                    false,
                    observer
                )
                EffectCleanup(4, resolver, observer)
            }
            8 -> {
                // A null message means the sign-in step succeeded, the literal "cancelled" is
                // ignored, and any other text becomes the notice.
                val message = p1 as String?
                val viewModel = _receiver as AuthViewModel
                val state = viewModel.viewState
                if (message == null) {
                    // When there is no pendingRequest, the success path does nothing.
                    val onSignedIn = _name as (UserSession) -> Unit
                    val request = viewModel.pendingRequest
                    if (request != null) {
                        // Each outcome below writes the new state to viewState and then persists
                        // it through saveState, so the two stay in step.
                        try {
                            viewModel.repository.sessionStore.saveSession(request)
                        } catch (fault: UnlockRequiredException) {
                            val next = state.value.copy(notice = "The phone did not unlock the key. Try the unlock again.")
                            state.value = next
                            viewModel.saveState(next)
                            return Unit
                        } catch (fault: Exception) {
                            val next = state.value.copy(notice = fault.message ?: "The session could not be saved on this phone.")
                            state.value = next
                            viewModel.saveState(next)
                            return Unit
                        }
                        // The request is cleared and the notice reset only after a successful
                        // save, and then onSignedIn receives the saved session.
                        viewModel.pendingRequest = null
                        val next = state.value.copy(notice = null, awaitingUnlock = false)
                        state.value = next
                        viewModel.saveState(next)
                        onSignedIn(request)
                    }
                } else if (message != "cancelled") {
                    val next = state.value.copy(notice = message)
                    state.value = next
                    viewModel.saveState(next)
                }
                Unit
            }
            9 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val asset = _receiver as MarketAsset
                val symbol = asset.symbol
                val price = UsdFormat.formatUsd(asset.priceUsd)
                // Locale.US keeps a dot as the decimal separator, and %+.1f%% turns 3.46 into
                // "+3.5%" and -0.04 into "-0.0%".
                val change = String.format(Locale.US, "%+.1f%%", asset.change24hPercent)
                // A null since value drops the trailing sentence entirely.
                val since = _name as Double?
                val sinceText = if (since != null) {
                    " " + String.format(Locale.US, "%+.1f%%", since) + " since this reading."
                } else {
                    ""
                }
                // With change 2.0, score 71 and since -1.25, the text ends "+2.0% in 24 hours,
                // Prism score 71. -1.3% since this reading."
                receiver.contentDescription = symbol + ", " + asset.name + ", " + price + ", " + change +
                    " in 24 hours, Prism score " + asset.prismScore + "." + sinceText
                Unit
            }
            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val row = _receiver as StoredBoardRow
                val chain = UsdFormat.chainDisplayName(row.chain)
                val price = UsdFormat.formatUsd(row.priceUsd)
                // A stored row has no 24 hour change, so the description says so, and a null
                // prismScore reads "Prism score not stored."
                val score = row.prismScore?.let { "Prism score $it." } ?: "Prism score not stored."
                val since = _name as Double?
                val sinceText = if (since != null) {
                    " " + String.format(Locale.US, "%+.1f%%", since) + " since this board."
                } else {
                    ""
                }
                receiver.contentDescription = row.symbol + ", " + chain + ", " + price +
                    ", 24 hour move not stored, " + score + sinceText
                Unit
            }
            11 -> {
                val target = p1 as String
                (_receiver as ClipboardManager).setText(AnnotatedString(target))
                (_name as Haptics).perform(HapticType.DataArrived)
                Unit
            }
            12 -> {
                val picked = p1 as ScrubPoint
                val context = _receiver as Context
                // Treat an unreadable system setting as haptics enabled.
                val enabled = runCatching {
                    // A missing setting defaults to 1, so haptics stay on unless the setting is
                    // stored as 0.
                    Settings.System.getInt(context.contentResolver, "haptic_feedback_enabled", 1) != 0
                }.getOrDefault(true)
                val haptics = _name as Haptics
                // NoOpHaptic is compared by identity, and extreme points use ScrubExtreme instead
                // of Scrub.
                if (enabled && haptics !== NoOpHaptic) {
                    haptics.perform(if (picked.isExtreme) HapticType.ScrubExtreme else HapticType.Scrub)
                }
                Unit
            }
            13 -> {
                val scope = p1 as LazyListScope
                // Adds a single item to the lazy list, whose content is a composable lambda
                // wrapping CardContentLambda with the two callbacks from _receiver and _name.
                scope.item(
                    content = composableLambdaInstance(
                        -489311415,
                        true,
                        CardContentLambda(_receiver as () -> Unit, _name as () -> Unit, 2)
                    ).composableAs<@Composable LazyItemScope.() -> Unit>()
                )
                Unit
            }
            14 -> {
                val event = p1 as SentinelEvent
                (_receiver as Haptics).perform(HapticType.DataArrived)
                val viewModel = _name as PageViewModel
                val id = event.id
                viewModel.viewModelScope.launch { SavePageJob(viewModel, id)() }
                Unit
            }
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val export = _receiver as ReportExport
                val sources = export.sourceAppendix
                // Sources count as included only when sourceAppendix is neither blank nor the
                // literal "none".
                receiver.contentDescription = export.roomTitle + ", " + export.format + ". " +
                    (if (export.watermarked) "Watermarked. " else "Not watermarked. ") +
                    (if (!sources.isBlank() && sources != "none") "Includes sources. " else "No source appendix. ") +
                    export.formatSize() + ", " + RelativeTime.describe(export.createdAt, _name as Instant)
                Unit
            }
            16 -> {
                val index = p1 as Int
                // An index outside the list throws IndexOutOfBoundsException before the callback
                // runs.
                val item = (_name as List<*>)[index]
                (_receiver as (Any?) -> Any?).invoke(item)
                Unit
            }
            17 -> {
                val name = p1 as String
                val room = _receiver as ResearchRoom
                // When the title is unchanged or there is no session, nothing is saved and no
                // error is shown.
                if (name != room.title) {
                    val viewModel = _name as RoomViewModel
                    val roomId = room.id
                    val session = viewModel.currentSession()
                    if (session != null) {
                        viewModel.viewModelScope.launch(
                            block = { SaveRoomFlowCoroutine(session, viewModel, roomId, name)(this) }
                        )
                    }
                }
                Unit
            }
            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val room = _receiver as RoomSummary
                val title = room.title
                val counts = StringBuilder()
                val claims = room.evidenceCount
                // Exactly one uses the singular form, so 1 gives "1 claim" and 3 gives "3 claims".
                // Caveats are left out at zero, so 3 claims and 1 caveat read "3 claims · 1
                // caveat".
                counts.append(if (claims == 1) "1 claim" else "$claims claims")
                val caveats = room.caveatCount
                if (caveats > 0) {
                    counts.append(if (caveats == 1) " \u00b7 1 caveat" else " \u00b7 $caveats caveats")
                }
                receiver.contentDescription = title + ". " + counts.toString() + ". Updated " +
                    RelativeTime.describe(room.updatedAt, _name as Instant) + ". " + room.status + "."
                Unit
            }
            19 -> {
                // The raw text is stored as typed so the field keeps showing it, while the
                // callback gets the parsed number.
                val raw = p1 as String
                (_name as MutableState<String>).value = raw
                // Every comma becomes a dot, so "2,5" gives 2.5. "1,000.5" becomes "1.000.5" and
                // gives null, as do blank and non-numeric text.
                val parsed = raw.replace(",", ".").toDoubleOrNull()
                (_receiver as (Double?) -> Unit).invoke(parsed)
                Unit
            }
            20 -> {
                val type = p1 as String
                // The first spec with a matching type wins, and when nothing matches no callback
                // runs.
                val match = (_receiver as Iterable<ConditionSpec>).firstOrNull { it.type == type }
                if (match != null) {
                    (_name as (ConditionSpec) -> Unit).invoke(match)
                }
                Unit
            }
            21 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val entry = _receiver as TapeEntry
                val time = Timestamps.format(entry.at)
                val ago = RelativeTime.describe(entry.at, _name as Instant)
                receiver.contentDescription = "Cleared. " + time + ". " + entry.line + ". " + ago
                Unit
            }
            22 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val key = _receiver as ApiKey
                // Scopes are joined with commas, and the Instant in _name is read only when the
                // key has a lastUsedAt.
                val head = key.name + ", " + key.prefix + ". " + key.scopes.joinToString(", ") + ". "
                val lastUsed = key.lastUsedAt
                val usage = if (lastUsed != null) {
                    "Last used " + RelativeTime.describe(lastUsed, _name as Instant) + "."
                } else {
                    "Never used."
                }
                receiver.contentDescription = head + usage
                Unit
            }
            23 -> {
                val checked = p1 as Boolean
                (_receiver as Haptics).perform(HapticType.Press)
                (_name as (Boolean) -> Unit).invoke(checked)
                Unit
            }
            24 -> {
                val repository = (_receiver as AppViewModel).repository
                // Both values are read at the moment of the call and stored together, replacing
                // the previous SecurityStatus.
                val keyStoreAvailable = repository.sessionStore.store.keyManager.isAvailable()
                val protection = repository.sessionStore.store.currentSeal()
                (_name as MutableState<SecurityStatus>).value = SecurityStatus(protection, keyStoreAvailable)
                IdlePauseResult()
            }
            25 -> {
                val key = p1 as ApiKey
                val viewModel = _receiver as DevicesViewModel
                val session = _name as UserSession
                val keyId = key.id
                // The revocation runs in viewModelScope with the session and key id, and this call
                // returns before it finishes.
                viewModel.viewModelScope.launch { RevokeKeyAction(viewModel, session, keyId)() }
                Unit
            }
            else -> {
                (_receiver as Mutex).unlock(null)
                Unit
            }
        }
    }
}
