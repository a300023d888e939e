package app.work.foreground

import app.claims.ProvidersViewModel
import app.dashboard.AlertCondition
import app.dashboard.BotAction
import app.dashboard.CaseFile
import app.dashboard.Investigation
import app.dashboard.UserSession
import app.desk.DeskViewModel
import app.desk.UpdateTask
import app.main.NotificationPermissionState
import app.rooms.RoomViewModel
import app.rooms.streamCollector
import app.rooms.verdictCollector
import app.rules.AlertRuleViewModel
import app.rules.RuleDraft
import app.rules.confirmRuleAction
import kotlinx.coroutines.CoroutineScope

// The jobs ForegroundAction launches, under the names it calls them by.

/** The rules editor's view model. */
typealias RuleEditorViewModel = AlertRuleViewModel

/** The providers' reload (kind 1). */
fun ProvidersViewModel.fetchProviders(auth: String, sync: String, reading: String) = readProviders(auth, sync, reading)

/** Adds the case's screening verdict to the current room (kind 3, the case's "To a room"). */
internal fun VerdictCollector(
    caseFile: CaseFile, investigation: Investigation?, session: UserSession, viewModel: RoomViewModel, unused: Any?,
): suspend CoroutineScope.() -> Unit = { viewModel.verdictCollector(caseFile, investigation, session) }

/** Leaves the room [roomId] (kind 5). */
internal fun StreamCollector(viewModel: RoomViewModel, session: UserSession, roomId: String, unused: Any?): suspend CoroutineScope.() -> Unit =
    { viewModel.streamCollector(session, roomId) }

/** Creates the drafted rule (kind 7). */
internal fun ConfirmRuleAction(
    viewModel: AlertRuleViewModel, session: UserSession, draft: RuleDraft, onConfirmed: (String) -> Unit, unused: Any?,
): suspend CoroutineScope.() -> Unit = { confirmRuleAction(viewModel, session, draft, onConfirmed) }

/** After a rule is created (kind 7): where the workspace routes pushes, arms the notification prompt. */
internal fun WatchArmAction(kind: Int, permission: NotificationPermissionState, pushRouting: Boolean): (String) -> Unit =
    { if (pushRouting) permission.request() }

/** Runs a bot action on the desk and posts the result (kind 8), as the desk's UpdateTask does. */
internal fun RefreshTask(
    request: BotAction, session: UserSession, tag: String, unused: Any?, viewModel: DeskViewModel,
): suspend CoroutineScope.() -> Unit = { UpdateTask(request, session, tag, viewModel)(this) }

/** A draft's target and conditions, as kind 7 checks them before confirming. */
val RuleDraft.text: String get() = target
val RuleDraft.items: List<AlertCondition> get() = conditions
