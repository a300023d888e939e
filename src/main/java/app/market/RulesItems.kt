package app.market

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import data.RulesRepository
import model.Rule
import rules.RulesUiState
import rules.RulesViewModel
import settings.AccessState
import settings.EditAccess
import settings.ReadOnlyAccess
import ui.AppViewModel

/**
 * The rule list of [RulesContent]: one [RuleItemContent] row per loaded rule, read-only while the rules
 * view model holds no signed-in session; a tap chooses the rule ([selectedRule]). The editor and delete
 * states are handed in for the screen that shows them and not read here.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.rulesItems(
    state: RulesUiState.Ready,
    repository: RulesRepository,
    rulesViewModel: RulesViewModel,
    viewModel: AppViewModel,
    selectedRule: MutableState<Rule?>,
    showEditor: MutableState<Boolean>,
    pendingDelete: MutableState<Rule?>,
    editingRule: MutableState<Rule?>,
) {
    val rules = ArrayList(state.rules)
    items(rules.size, key = { rules[it].id }) { index ->
        val access = rememberUpdatedState<AccessState>(if (rulesViewModel.currentSession() == null) ReadOnlyAccess else EditAccess)
        RuleItemContent(index, rules, access, selectedRule)
    }
}
