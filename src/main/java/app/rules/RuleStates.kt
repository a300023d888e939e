package app.rules

import app.dashboard.AlertRule
import app.dashboard.ConditionSpec

/** The rules list as loaded by [loadRulesAction]: [ReadyState] or [ErrorSignal]. */
interface RulesState

/** What [AlertRuleViewModel.listRules] found: still loading, an error, or the vocabulary and rules. */
sealed interface RuleUiState : rules.RulesUiState {
    data object Loading : RuleUiState
    data class Error(val message: String) : RuleUiState
    data class Ready(val vocabulary: List<ConditionSpec>, val rules: List<AlertRule>) : RuleUiState
}

/** A notice on one rule's card. */
data class RuleNotice(val title: String, val body: String)

/** A rule whose pause or arm was not confirmed: the state it did not reach, and why. */
data class ContextLauncher(val id: String, val snappedState: String, val message: String)
