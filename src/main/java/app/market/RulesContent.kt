/*
 * Shows the alert rules screen according to the current RulesUiState. It displays a loading
 * placeholder, an error message, or, when ready, a lazy list built by rulesItems. Because
 * uiState.value is read here, the screen recomposes whenever that state changes. The caller owns
 * the states for selection, editing, pending deletion and editor visibility. They are passed to
 * rulesItems unchanged, so actions in the list report back through them.
 */
package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import components.StatusMessage
import data.RulesRepository
import model.Rule
import rules.RulesPlaceholder
import rules.RulesUiState
import rules.RulesViewModel
import ui.AppViewModel
import ui.LoadingState

@Composable
fun RulesContent(
    padding: PaddingValues,
    repository: RulesRepository,
    selectedRule: MutableState<Rule?>,
    rulesViewModel: RulesViewModel,
    showEditor: MutableState<Boolean>,
    viewModel: AppViewModel,
    pendingDelete: MutableState<Rule?>,
    editingRule: MutableState<Rule?>,
    uiState: State<RulesUiState>
) {
    // Binding the value to state lets the Error and Ready branches use their own fields, such as
    // state.message.
    when (val state = uiState.value) {
        is RulesUiState.Loading -> LoadingState(Modifier.padding(padding), "Loading your rules.") {
            RulesPlaceholder()
        }
        is RulesUiState.Error -> Column(modifier = Modifier.padding(padding)) {
            // The error text comes from the Error state itself and appears under a fixed title.
            StatusMessage(title = "Alert rules", message = state.message)
        }
        is RulesUiState.Ready -> LazyColumn(contentPadding = padding) {
            rulesItems(state, repository, rulesViewModel, viewModel, selectedRule, showEditor, pendingDelete, editingRule)
        }
    }
}
