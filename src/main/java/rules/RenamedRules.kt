package rules

import androidx.compose.runtime.Composable
import app.preferences.SkeletonSurface

/*
 * The rules list's names as the case page's rule list imports them, joined to the rules screen's own.
 */

/** The rules view model ([app.rules.AlertRuleViewModel]). */
typealias RulesViewModel = app.rules.AlertRuleViewModel

/**
 * What the rules view model found ([app.rules.RuleUiState], which implements this): still loading,
 * an error, or the vocabulary and rules.
 */
interface RulesUiState {
    typealias Loading = app.rules.RuleUiState.Loading
    typealias Error = app.rules.RuleUiState.Error
    typealias Ready = app.rules.RuleUiState.Ready
}

/** The rules list while it loads: two placeholder blocks, as the rules screen's skeleton group. */
@Composable
fun RulesPlaceholder() {
    SkeletonSurface(lines = 2)
    SkeletonSurface(lines = 4)
}
