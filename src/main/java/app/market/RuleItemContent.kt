/*
 * Renders the rule at a given index as a row, marked read-only under ReadOnlyAccess. Tapping the
 * row stores that rule in selectedRule for the caller.
 */
package app.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import model.Rule
import rulelist.RuleRow
import settings.AccessState
import settings.ReadOnlyAccess

@Composable
fun LazyItemScope.RuleItemContent(
    index: Int,
    rules: ArrayList<Rule>,
    accessState: State<AccessState>,
    selectedRule: MutableState<Rule?>
) {
    // The index must lie within rules, or this lookup throws.
    val rule = rules[index]
    RuleRow(rule, accessState.value is ReadOnlyAccess, { selectedRule.value = rule })
}
