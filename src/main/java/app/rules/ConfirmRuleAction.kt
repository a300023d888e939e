/*
 * Submits a drafted rule through the repository while the busy flag is up. On success it resets
 * the draft, hands the title to the callback and reloads; on any exception it stores an error
 * message instead.
 */
package app.rules

import app.dashboard.UserSession
import app.export.ChainAddressRoute
import app.sync.CreateAlertRuleCall

/** Create the drafted rule, then clear the draft, report its name and reload the list. */
internal suspend fun confirmRuleAction(
    viewModel: AlertRuleViewModel,
    source: UserSession,
    draft: RuleDraft,
    onConfirmed: (String) -> Unit,
) {
    viewModel.busy.value = true
    // Clears an earlier error so it does not outlive this attempt.
    viewModel.error.value = null
    try {
        viewModel.repository.runInScope(
            CreateAlertRuleCall(
                viewModel.repository,
                source,
                draft.displayTitle(),
                draft.chain,
                draft.target,
                draft.isWallet,
                draft.conditions,
                draft.matchAll,
                draft.severity,
            ),
        )
        viewModel.draftState.value = RuleDraft()
        // draft still holds the submitted values after the reset above, so this title matches the
        // created rule.
        onConfirmed.invoke(draft.displayTitle())
        viewModel.refresh()
    } catch (e: Exception) {
        viewModel.error.value = ChainAddressRoute.messageFor(
            "The rule could not be confirmed. Check your rules list before trying again.",
            e,
        )
    } finally {
        viewModel.busy.value = false
    }
}
