/*
 * Renders the form for composing an alert rule: a token-or-wallet toggle, the symbol or address
 * input, a chain picker, the condition rows with add and remove actions, a severity picker, an
 * optional name, a summary and the arm button. Every displayed value is read from the TwoWayAction
 * passed in, and every edit is handed straight to a callback, so the card keeps no state of its
 * own. The caller must supply updated state to see any change. The children are emitted top to
 * bottom in the order written, into whatever column calls invoke.
 */
package app.rules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.controls.SegmentedControls
import app.dashboard.ConditionSpec
import app.mapping.AddressComposables
import app.quote.UsdFormat
import app.ui.InputField
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables
import app.ui.VoltageRoles
import app.uikit.UiSupport

/**
 * Conditions are identified to the index-based callbacks by their position in state.conditions.
 * Those indices are only valid for the list that was rendered.
 */
internal class VoltageCardContent(
    val styles: VoltageRoles,
    private val state: TwoWayAction,
    private val onAddressModeChange: (Boolean) -> Unit,
    private val onAddressChange: (String) -> Unit,
    private val onSeverityChange: (String) -> Unit,
    private val onNameChange: (String) -> Unit,
    private val rules: List<ConditionSpec>,
    private val ruleLimitReached: Boolean,
    private val arming: Boolean,
    private val onArm: () -> Unit,
    private val onChainPick: (String) -> Unit,
    private val onRuleEdit: (Int, String) -> Unit,
    private val onRuleUpdate: (Int, String) -> Unit,
    private val onRuleDelete: (Int) -> Unit,
    private val onAddRule: (String) -> Unit,
    private val onRemoveRule: (Int) -> Unit,
) : CardScope {
    /**
     * The opt-in is needed because FlowRow, used for the condition actions below, is an
     * experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        Text(
            text = "Tell me when",
            color = styles.ink,
            style = TabularTextStyles.displaySmallStyle.copy(
                fontSize = TabularTextStyles.largeUnit,
                lineHeight = TabularTextStyles.largeUnit * 1.5f,
            ),
        )
        Spacer(Modifier.height(Spacing.medium))

        // Index 1 ("A wallet") switches the input to address mode.
        SegmentedControls.SegmentedControl(
            selectedIndex = if (state.isAddressMode) 1 else 0,
            labels = listOf("A token", "A wallet"),
            onSelect = { index -> onAddressModeChange(index == 1) },
        )

        Spacer(Modifier.height(Spacing.medium))
        // The label follows the same flag as the segmented control, so switching modes relabels
        // the field without clearing its text.
        val inputLabel = if (state.isAddressMode) "Address" else "Symbol or name"
        InputField(
            value = state.input,
            onValueChange = onAddressChange,
            label = inputLabel,
            textStyle = TabularTextStyles.bodyStyle,
            keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Ascii),
        )

        // Long addresses are shown split into blocks so they can be checked by eye.
        if (state.isAddressMode && state.input.trim().length >= 32) {
            // The length check uses the trimmed input, but the blocks receive the raw text. For
            // example, 31 characters plus trailing spaces stay hidden, while 32 characters with
            // surrounding spaces are shown as typed.
            Spacer(Modifier.height(Spacing.small))
            AddressComposables.AddressBlocks(state.input, maxLines = 2)
        }
        Spacer(Modifier.height(Spacing.extraSmall))

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "on",
                color = styles.inkMuted,
                style = TabularTextStyles.labelStyle,
            )
            // The current chain's display name appears twice: as the visible label and inside the
            // accessibility-style description.
            val chainLabel = UsdFormat.chainDisplayName(state.chain)
            // Each entry of RuleViews.CHAINS is paired with its display name, and the picker's
            // choice is forwarded unchanged to onChainPick.
            RuleViews.ChainSection(
                selectedChainLabel = chainLabel,
                chainDescription = "Choose the chain, now " + UsdFormat.chainDisplayName(state.chain),
                chainOptions = RuleViews.CHAINS.map { it to UsdFormat.chainDisplayName(it) },
                onChainSelected = onChainPick,
            )
        }

        // Each row's lambdas capture their own index, so an edit in row 2 arrives as onRuleEdit(2,
        // field). The spec lookup takes the first rule with a matching type and passes null when
        // none matches.
        state.conditions.forEachIndexed { index, condition ->
            Spacer(Modifier.height(Spacing.small))
            // The connector is the same for every row, because it depends only on state.matchAll
            // and not on the index.
            val connector = if (state.matchAll) "and" else "or"
            RuleViews.ConditionRow(
                ruleIndex = index,
                connectorLabel = connector,
                condition = condition,
                spec = rules.firstOrNull { spec -> spec.type == condition.type },
                rules = rules,
                restoreOnDelete = state.conditions.size > 1,
                onFieldChange = { field -> onRuleEdit(index, field) },
                onValueChange = { value -> onRuleUpdate(index, value) },
                onDelete = { onRuleDelete(index) },
            )
        }

        Spacer(Modifier.height(Spacing.medium))
        val groupGap = Spacing.small
        // FlowRow wraps the action controls onto further lines when they don't fit the width,
        // keeping the same gap both ways.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(groupGap),
            verticalArrangement = Arrangement.spacedBy(groupGap),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            RuleViews.ConditionActions(
                state = state,
                rules = rules,
                onAddRule = onAddRule,
                onRemoveRule = onRemoveRule,
            )
        }

        Spacer(Modifier.height(Spacing.large))
        TextComposables.SectionLabel("How loud")
        Spacer(Modifier.height(Spacing.small))
        RuleViews.SeverityPicker(
            severity = state.severity,
            onSeverityChange = onSeverityChange,
        )

        Spacer(Modifier.height(Spacing.medium))
        // When the name is left empty, state.defaultName() is shown as the placeholder hint.
        InputField(
            value = state.name,
            onValueChange = onNameChange,
            label = "Name it (optional)",
            placeholder = state.defaultName(),
        )

        Spacer(Modifier.height(Spacing.large))
        // Arming needs non-blank input, at least one condition, no arm request in flight and the
        // limit not reached. Input of only spaces therefore keeps the button disabled.
        val canArm = !state.input.isBlank() && state.conditions.isNotEmpty() && !arming && !ruleLimitReached
        // The limit message takes precedence: if the limit is reached while arming, the button
        // reads "Rule limit reached".
        val armLabel = if (ruleLimitReached) "Rule limit reached" else if (arming) "Arming\u2026" else "Arm it"
        // The summary sits directly above the button, so the rule is described just before the
        // user confirms it.
        RuleViews.RuleSummary(state, rules)
        Spacer(Modifier.height(Spacing.medium))
        UiSupport.drawTextButton(
            text = armLabel,
            onClick = onArm,
            modifier = Modifier.fillMaxWidth(1f),
            enabled = canArm,
        )
    }
}
