package app.rules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.dashboard.AlertCondition
import app.dashboard.ConditionSpec
import app.dashboard.PrismAlertRuleInput
import app.mapping.AddressComposables

// What VoltageCardContent names: the draft it renders under its compiled name and that draft's
// fields under the names it reads them by, the card-content type it implements, and the rule
// views it calls through RuleViews (only the JVM name of RuleViews.kt's facade, which Kotlin can't
// name), each handing on to the built view of RuleViews.kt.

/** The rule being composed ([RuleDraft]), as VoltageCardContent and FullScreenContent name it. */
typealias TwoWayAction = RuleDraft

/** Whether the rule watches a wallet address rather than a token ([RuleDefinition.isWallet]). */
val RuleDraft.isAddressMode: Boolean get() = isWallet

/** The token or wallet typed in ([RuleDefinition.target]). */
val RuleDraft.input: String get() = target

/** The name typed in ([RuleDefinition.title]). */
val RuleDraft.name: String get() = title

/** The name the rule gets when none is typed ([RuleDefinition.displayTitle]). */
fun RuleDraft.defaultName(): String = displayTitle()

/** A card's content: a composable of the card's column. */
typealias CardScope = @Composable (ColumnScope) -> Unit

/** [AddressComposables.AddressBlocks] with the blocks spread over [maxLines] lines. */
@Composable
fun AddressComposables.AddressBlocks(address: String, maxLines: Int) = AddressBlocks(address, blocksPerGroup = maxLines)

/** The rule views under the name VoltageCardContent calls them by. */
typealias RuleViews = RuleViewCalls

/** The rule views of RuleViews.kt in the forms VoltageCardContent calls them in. */
object RuleViewCalls {
    /** The chains a rule can watch ([app.rules.CHAINS]). */
    val CHAINS: List<String> get() = app.rules.CHAINS

    /** The chain picker ([app.rules.ChainSection]) over the options' display names; a pick reports its chain id. */
    @Composable
    fun ChainSection(
        selectedChainLabel: String,
        chainDescription: String,
        chainOptions: List<Pair<String, String>>,
        onChainSelected: (String) -> Unit,
    ) = app.rules.ChainSection(selectedChainLabel, chainDescription, chainOptions.map { it.second }) { label ->
        chainOptions.firstOrNull { it.second == label }?.let { onChainSelected(it.first) }
    }

    /** One condition's row ([app.rules.ConditionRow]); its value is reported as text. */
    @Composable
    fun ConditionRow(
        ruleIndex: Int,
        connectorLabel: String,
        condition: AlertCondition,
        spec: ConditionSpec?,
        rules: List<ConditionSpec>,
        restoreOnDelete: Boolean,
        onFieldChange: (String) -> Unit,
        onValueChange: (String) -> Unit,
        onDelete: () -> Unit,
    ) = app.rules.ConditionRow(
        ruleIndex, connectorLabel, condition, spec, rules, restoreOnDelete, onFieldChange,
        { value -> onValueChange(value?.toString() ?: "") }, onDelete,
    )

    /** The add-condition button ([AddConditionButton]); an added condition is reported by its type. */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun ConditionActions(
        state: TwoWayAction,
        rules: List<ConditionSpec>,
        onAddRule: (String) -> Unit,
        onRemoveRule: (Int) -> Unit,
    ) = AddConditionButton(rules) { spec -> onAddRule(spec.type) }

    /** The severity choice ([SeverityGroups]); a pick is reported by its wire value. */
    @Composable
    fun SeverityPicker(severity: PrismAlertRuleInput, onSeverityChange: (String) -> Unit) =
        SeverityGroups(severity) { picked -> onSeverityChange(picked.kind) }

    /** The draft's summary ([app.rules.RuleSummary]). */
    @Composable
    fun RuleSummary(state: TwoWayAction, rules: List<ConditionSpec>) = app.rules.RuleSummary(state, rules)
}
