/*
 * Runs one of several tap actions chosen by variant, reading the three untyped slots differently
 * in each case. Each branch casts the slots to the types it needs, so a slot holding another type
 * throws ClassCastException only when the action is invoked. Variants 1 to 3 first play a haptic
 * through the CommitEventSink in first. They then start a coroutine in a view model's
 * viewModelScope, so the job is tied to that view model. Variant 4 hands off to one of two
 * callbacks, and any other variant value falls into the last branch.
 */
package app.entity

import app.alerts.AlertsViewModel
import app.alerts.RemoveAlertJob
import app.dalvitia.WatchListViewModel
import app.dashboard.AlertRule
import app.dashboard.TapeEntry
import app.dashboard.TapeKind
import app.dashboard.WatchEntry
import app.dashboard.WatchTarget
import app.pages.PageViewModel
import app.pages.UpdatePageJob
import app.rules.RemoveRuleAction
import app.rules.RulesViewModel
import app.ui.CommitEventSink
import app.ui.HapticType
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                // Slot order for this case: first is the opener, second is openLink's first
                // argument and third is its second.
                val s = third as String
                (first as LinkOpener).openLink(second as String, s)
            }
            1 -> {
                val entry = second as WatchEntry
                // The haptic follows the state being left: a watched entry gives ThresholdDown and
                // an unwatched one gives ThresholdUp.
                val type = if (entry.isWatched) HapticType.ThresholdDown else HapticType.ThresholdUp
                (first as CommitEventSink).perform(type)
                // The new state is the inverse of the entry's flag as read at the tap, and
                // UpdateWatchStateSuspend receives that value.
                val watched = !entry.isWatched
                val viewModel = third as WatchListViewModel
                val id = entry.id
                viewModel.viewModelScope.launch(block = UpdateWatchStateSuspend(viewModel, id, watched, null))
            }
            2 -> {
                val type = HapticType.DestructiveConfirmed
                (first as CommitEventSink).perform(type)
                val viewModel = second as RulesViewModel
                val rule = third as AlertRule
                // With no active rule set nothing is launched, but the haptic above has already
                // played.
                val ruleSet = viewModel.activeRuleSet()
                if (ruleSet != null) {
                    viewModel.viewModelScope.launch(block = RemoveRuleAction(viewModel, ruleSet, rule, null))
                }
            }
            3 -> {
                val type = HapticType.DataArrived
                (first as CommitEventSink).perform(type)
                val viewModel = second as AlertsViewModel
                val entry = third as TapeEntry
                // Silent entries start no job.
                if (entry.kind != TapeKind.Silence) {
                    viewModel.viewModelScope.launch(block = RemoveAlertJob(viewModel, entry, null))
                }
            }
            4 -> {
                val target = first as WatchTarget
                // Only the exact string "wallet" selects the second callback; any other kind,
                // including other casing, goes to the third. Both callbacks receive name first,
                // then detail.
                val isWallet = target.kind == "wallet"
                val detail = target.detail
                val name = target.name
                if (isWallet) {
                    (second as (String, String) -> Unit).invoke(name, detail)
                } else {
                    (third as (String, String) -> Unit).invoke(name, detail)
                }
            }
            else -> {
                // The selection is written before the job is launched, so readers of this state
                // see the new target before UpdatePageJob runs.
                val selection = third as MutableState<WatchTarget?>
                val target = first as WatchTarget
                selection.value = target
                val viewModel = second as PageViewModel
                viewModel.viewModelScope.launch(block = UpdatePageJob(viewModel, target, null))
            }
        }
    }
}
