/*
 * Builds the Compose UI for alert rules: a screen with a delivery summary, an editor for one draft
 * rule and a card for each saved rule. RulesScreen collects the view model's flows and passes the
 * ready state's ConditionSpec vocabulary down to the editor, condition rows and cards. It turns
 * every editor callback into a copy of the current RuleDraft, which is written back to draftState.
 * Wherever a condition's spec is looked up by type and none matches, the condition's type with
 * dashes turned to spaces stands in for its label. describeCondition, stepFor and formatNumber are
 * plain functions that turn condition values into text and step sizes.
 */
@file:JvmName("RuleViews")

package app.rules

import app.dashboard.AlertCondition
import app.dashboard.AlertRule
import app.dashboard.ConditionSpec
import app.dashboard.PrismAlertRuleInput
import app.controls.RoomButton
import app.controls.RoomIconButton
import app.design.LocalClock
import app.design.describeAge
import app.desk.Confirmation
import app.desk.ConfirmationDialogs
import app.entity.chainLabel
import app.entity.chainWithTarget
import app.loudness.CardPosition
import app.loudness.Loudness
import app.main.LocalAppLocked
import app.main.LocalNotificationAccess
import app.main.NotificationUi
import app.work.foreground.ForegroundAction
import app.mapping.AddressText
import app.mapping.LoudnessIcon
import app.mapping.LoudnessLabel
import app.mapping.formatCount
import app.mapping.ScreenScaffold
import app.mapping.ScreeningCard
import app.mapping.drawText
import app.mapping.cardPosition
import app.mapping.loudnessPalette
import app.mapping.pressable
import app.mapping.shortAddress
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.FieldLabel
import app.ui.IconSizes
import app.ui.LocalHaptics
import app.ui.Radii
import app.ui.RoomTextField
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.Strokes
import app.ui.TextStyles
import app.ui.accentPalette
import app.ui.edge
import app.ui.motionSpec
import app.ui.reducedMotion
import app.widgets.NoticeBanner
import app.widgets.Panel
import app.widgets.StatusChip

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

/** Chains a rule can watch. */
@JvmField
val CHAINS = listOf("ethereum", "solana", "base", "bsc", "polygon", "avalanche", "multi")
/**
 * Fixed width of the threshold text field in ThresholdField, so the lower and raise buttons keep
 * their places as the typed number grows.
 */
val ROW_WIDTH = 104.dp

/** The editor for a rule draft. */
@Composable
fun RuleEditor(
    draft: RuleDraft,
    specs: List<ConditionSpec>,
    saving: Boolean,
    canSave: Boolean,
    onChainChange: (String) -> Unit,
    onTargetChange: (String) -> Unit,
    onTitleChange: (String) -> Unit,
    onMatchAllChange: (Boolean) -> Unit,
    onWalletChange: (Boolean) -> Unit,
    onSeverityChange: (PrismAlertRuleInput) -> Unit,
    onAddCondition: (ConditionSpec) -> Unit,
    onConditionTypeChange: (Int, String) -> Unit,
    onConditionValueChange: (Int, Double?) -> Unit,
    onRemoveCondition: (Int) -> Unit,
    onSave: () -> Unit,
    modifier: Modifier,
) {
    // Used only for the colour of the status caption near the bottom of the panel.
    val styles = RoomTheme.currentScheme
    Panel(modifier.fillMaxWidth(), palette = accentPalette()) {
        Column(
            Modifier.padding(Spacing.medium),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The picker shows the draft's chain as its label and offers every entry of
                // CHAINS; the chosen string goes straight to onChainChange.
                ChainSection(draft.chain, "Choose the chain", CHAINS, onChainChange)
                // The label names the current kind, not the kind a press switches to; a press
                // flips isWallet, and the target placeholder and the summary's subject follow it.
                RoomButton(
                    if (draft.isWallet) "Wallet" else "Token",
                    { onWalletChange(!draft.isWallet) },
                    style = ButtonStyle.Ghost,
                    size = ButtonSize.Small,
                )
            }
            RoomTextField(
                draft.target,
                onTargetChange,
                placeholder = if (draft.isWallet) "Wallet address" else "Token address",
                modifier = Modifier.fillMaxWidth(),
            )
            RoomTextField(
                draft.title,
                onTitleChange,
                placeholder = "Name this rule",
                modifier = Modifier.fillMaxWidth(),
            )
            // Each row's callbacks capture its index, so type, value and remove edits reach the
            // condition at that position. The spec is the first one whose type matches, or null. A
            // row offers Remove only when there are two or more conditions, so these rows never
            // remove the last condition.
            draft.conditions.forEachIndexed { index, condition ->
                ConditionRow(
                    index,
                    if (draft.matchAll) "and" else "or",
                    condition,
                    specs.firstOrNull { it.type == condition.type },
                    specs,
                    draft.conditions.size > 1,
                    { type -> onConditionTypeChange(index, type) },
                    { value -> onConditionValueChange(index, value) },
                    { onRemoveCondition(index) },
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AddConditionButton(specs, onAddCondition)
                // The match toggle appears only with two or more conditions, because with one
                // condition and/or makes no difference; matchAll keeps its value while hidden.
                if (draft.conditions.size > 1) {
                    RoomButton(
                        if (draft.matchAll) "Match all" else "Match any",
                        { onMatchAllChange(!draft.matchAll) },
                        style = ButtonStyle.Ghost,
                        size = ButtonSize.Small,
                    )
                }
            }
            SeverityGroups(draft.severity, onSeverityChange)
            RuleSummary(draft, specs)
            // Saving takes precedence over canSave, so a valid draft reads "Saving" while a save
            // is under way.
            Text(
                if (saving) "Saving" else if (canSave) "Ready to save" else "Add a target and a condition",
                color = styles.textSoft,
                style = TextStyles.caption,
            )
            // The button itself stays enabled; the guard in the lambda drops presses while saving
            // or while canSave is false, so this button cannot start a second save during one.
            RoomButton(
                "Save rule",
                { if (canSave && !saving) onSave() },
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
            )
        }
    }
}

/** When the rule was last checked and when it last fired. */
@Composable
fun LastActivity(rule: AlertRule) {
    // One clock reading feeds both ages, so they are measured from the same instant.
    val now = LocalClock.current.ticking().value
    // A null timestamp gives a fixed phrase instead of an age, so neither half of the line is ever
    // empty.
    val checked = rule.lastEvaluatedAt
        ?.let { "checked ${describeAge(it, now)} ago" }
        ?: "not checked yet"
    val last = rule.lastTriggeredAt
        ?.let { "last fired ${describeAge(it, now)} ago" }
        ?: "has not fired"
    // The two halves are joined by a middle dot, for example "not checked yet · has not fired".
    drawText(
        "$checked \u00b7 $last",
        color = RoomTheme.currentScheme.ink,
    )
}

/** One condition of the draft: its label, what it measures and its threshold. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConditionRow(
    index: Int,
    label: String,
    condition: AlertCondition,
    spec: ConditionSpec?,
    specs: List<ConditionSpec>,
    removable: Boolean,
    onTypeChange: (String) -> Unit,
    onValueChange: (Double?) -> Unit,
    onRemove: () -> Unit,
) {
    val styles = RoomTheme.currentScheme
    val shape = RoundedCornerShape(Radii.medium)

    // The row is a rounded tile: it is clipped and filled with the same shape before the inner
    // padding.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(styles.rowFill, shape)
            .padding(Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The first row always reads "When"; every later row shows the label the editor
            // passes, "and" or "or", which follows matchAll.
            val conditionWord = if (index == 0) "When" else label
            FieldLabel(conditionWord, Modifier.weight(1f))
            if (removable) {
                RoomButton(
                    "Remove",
                    onRemove,
                    style = ButtonStyle.Ghost,
                    size = ButtonSize.Small,
                    description = "Remove this condition",
                )
            }
        }

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalArrangement = Arrangement.spacedBy(Spacing.xsmall),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a spec, the label falls back to the raw type, so "price-change" shows as
            // "price change". The options are the specs' type strings, not their labels, so
            // onTypeChange receives a type. On the rules screen, a type change also clears the
            // condition's value.
            ChainSection(
                spec?.label ?: condition.type.replace('-', ' '),
                "Change what this condition measures",
                specs.map { it.type },
                onTypeChange,
            )
            // Conditions measured in "level" have no number: the row shows the condition's level,
            // or "Elevated" when it is null.
            if (spec?.unit == "level") {
                Text(condition.level ?: "Elevated", color = styles.ink, style = TextStyles.body)
            }
        }

        // The threshold field is hidden only for "level"; it also shows when spec is null, because
        // null is not equal to "level".
        if (spec?.unit != "level") {
            ThresholdField(condition.value, spec) { onValueChange(it) }
        }

        // The range hint needs a spec. A null value or a missing bound never counts as out of
        // range. With min 0 and max 100, a value of 150 shows "Between 0 and 100.". With min 5 and
        // no max, a value of 2 shows "Between 5 and any.".
        if (spec != null) {
            val value = condition.value
            val high = spec.max
            val low = spec.min
            // Say the bounds once the value has left them.
            val overRange = value != null && (
                (low != null && value < low) || (high != null && value > high)
                )
            if (overRange) {
                val min = low?.let(::formatNumber) ?: "any"
                val max = high?.let(::formatNumber) ?: "any"
                drawText(
                    "Between ${min} and ${max}.",
                    color = styles.note.line,
                )
            }
        }
    }
}

/** Opens a menu of the measurements a condition can be added for. */
@Composable
fun AddConditionButton(specs: List<ConditionSpec>, onAdd: (ConditionSpec) -> Unit) {
    // Whether the menu is open; each button keeps its own flag.
    var showSecond by remember { mutableStateOf(false) }

    Box {
        RoomButton(
            "Add a condition",
            { showSecond = true },
            style = ButtonStyle.Outline,
            size = ButtonSize.Small,
            icon = Icons.Outlined.Add,
        )
        // The menu stays hidden while the app is locked, even if the flag is true; when the lock
        // lifts with the flag still set, the menu appears.
        DropdownMenu(
            expanded = showSecond && !LocalAppLocked.current,
            onDismissRequest = { showSecond = false },
        ) {
            // Picking an item closes the menu before calling onAdd. Specs are never filtered, so
            // the same measurement can be added again as another condition.
            specs.forEach { spec ->
                DropdownMenuItem(
                    text = { Text(spec.label) },
                    onClick = {
                        showSecond = false
                        onAdd(spec)
                    },
                )
            }
        }
    }
}

/** Says whether firing rules reach this phone, how long they are held, and how many rules there are. */
@Composable
fun FiringSummary(
    held: Int,
    matchAll: Boolean,
    notifying: Boolean,
    ruleCount: Int,
    total: Int?,
    modifier: Modifier,
) {
    val styles = RoomTheme.currentScheme
    // Delivery counts as working only when both flags hold; the green palette and bell icon depend
    // on it.
    val ok = matchAll && notifying
    val palette = if (ok) styles.good else styles.muted

    val body = buildString {
        // Three cases: both flags true; matchAll true but notifying false; and matchAll false
        // whatever notifying is, which always gets the third sentence.
        append(
            when {
                ok -> "When a rule fires, this phone is told. "
                matchAll -> "Firing rules are sent, but this phone has notifications off for Lookout. They wait in Events. "
                else -> "Firing rules are recorded but will not notify this phone. "
            },
        )

        // The hold sentence appears only for a positive hold; zero or a negative value adds
        // nothing.
        if (held > 0) {
            append("Held ${formatCount(held, "minute")} before you can read them. ")
        }

        // Without a total the count is just the formatted rule count; with one it reads the raw
        // count, then "of", then the formatted total.
        append(
            if (total == null) {
                "${formatCount(ruleCount, "rule")}."
            } else {
                "$ruleCount of ${formatCount(total, "rule")}."
            },
        )
    }

    // The icon carries no content description; the body text alone states whether this phone is
    // told.
    ScreeningCard.render(
        body,
        palette,
        modifier,
        icon = {
            Icon(
                if (ok) Icons.Outlined.Notifications else Icons.Outlined.NotificationsOff,
                contentDescription = null,
                tint = palette.line,
            )
        },
    )
}

/** The severities as tiles, two per row. */
@Composable
fun SeverityGroups(
    severity: PrismAlertRuleInput,
    input: (PrismAlertRuleInput) -> Unit,
) {
    val haptics = LocalHaptics.current

    Column(
        Modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        // PrismAlertRuleInput has exactly the four entries handled by the exhaustive when in
        // RuleSummary, so chunking by two gives two rows of two tiles. Each tile takes an equal
        // weight of its row.
        PrismAlertRuleInput.entries.chunked(2).forEach { pair ->
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                pair.forEach { option ->
                    val selected = option == severity
                    // The haptic tick fires only when a different severity is chosen, but input is
                    // called on every press, including a press on the one already selected.
                    SeverityOption(
                        option,
                        selected,
                        onClick = {
                            if (option != severity) haptics.tick()
                            input(option)
                        },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Draws one severity tile in the colours that severityMode's loudness gives it. Its fill and
 * border colour animate between selected and unselected with motionSpec, which takes reduced
 * motion into account. The border also switches from a hairline to the selected stroke. The
 * selectable modifier with Role.RadioButton, inside SeverityGroups' selectableGroup, gives the
 * tiles radio-button semantics. The clip comes before selectable, so the press feedback follows
 * the rounded shape.
 */
@Composable
fun SeverityOption(
    severity: PrismAlertRuleInput,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val styles = RoomTheme.currentScheme
    val loudness = severityMode(severity)
    val palette = loudnessPalette(loudness)
    val reduced = reducedMotion()
    val fill by animateColorAsState(
        if (selected) palette.fill else styles.tileFill,
        motionSpec(4, reduced),
        label = "loudness fill",
    )
    val accent = palette.line
    val line by animateColorAsState(
        if (selected) accent else styles.edge,
        motionSpec(4, reduced),
        label = "loudness line",
    )
    val shape = RoundedCornerShape(Radii.medium)

    Row(
        modifier
            .heightIn(min = 56.dp)
            .clip(shape)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .background(fill, shape)
            .border(if (selected) Strokes.selected else Strokes.hairline, line, shape)
            .padding(horizontal = Spacing.medium, vertical = Spacing.small),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoudnessIcon(loudness, if (selected) accent else styles.textSoft)
        Column {
            Text(
                severity.label,
                color = if (selected) accent else styles.text,
                maxLines = 1,
                style = TextStyles.label,
            )
            Text(
                severity.description,
                color = styles.textSoft,
                maxLines = 1,
                style = TextStyles.caption,
            )
        }
    }
}

/** The rule as one sentence, built as prose rather than as a list of its parts. */
@Composable
fun RuleSummary(
    draft: RuleDraft,
    specs: List<ConditionSpec>,
) {
    val styles = RoomTheme.currentScheme
    val target = draft.target
    // Blank targets read "this wallet" or "this token". Token targets of at most 14 characters are
    // treated as names: trimmed ones of at most five characters are upper-cased, so " pepe"
    // becomes "PEPE". Longer ones get dashes turned to spaces and a capital first letter, so
    // "wrapped-ether" becomes "Wrapped ether". Wallets and longer targets go through shortAddress.
    val subject = when {
        target.isBlank() -> if (draft.isWallet) "this wallet" else "this token"
        // The length test uses the untrimmed target, while the branches below work on the trimmed
        // text.
        !draft.isWallet && target.length <= 14 ->
            if (target.trim().length <= 5) {
                target.trim().uppercase(Locale.ROOT)
            } else {
                target.trim().replace('-', ' ').replaceFirstChar { it.titlecase(Locale.ROOT) }
            }
        else -> shortAddress(target)
    }

    val clauses = draft.conditions.map { condition ->
        describeCondition(condition, specs.firstOrNull { it.type == condition.type })
    }

    // No conditions reads "something happens"; one stays as it is; more are joined by " and " or "
    // or ", following matchAll.
    val joined = when {
        clauses.isEmpty() -> "something happens"
        clauses.size == 1 -> clauses.first()
        else -> clauses.joinToString(
            separator = if (draft.matchAll) " and " else " or ",
        )
    }

    // Exhaustive over the four severities, so every draft gets a closing sentence.
    val tail = when (draft.severity) {
        PrismAlertRuleInput.CRITICAL -> "Critical, so it wakes you."
        PrismAlertRuleInput.WATCHING -> "Watch, so it tells you soon."
        PrismAlertRuleInput.MARKET -> "Market, so it arrives quietly."
        PrismAlertRuleInput.DIGEST -> "Digest, so it waits for the morning summary."
    }

    // For example, target "pepe", one Price condition in dollars above 5000, and severity Watching
    // give "Tell me when PEPE: price above $5K. Watch, so it tells you soon.".
    val sentence = "Tell me when ${subject}: ${joined}. $tail"
    val shape = RoundedCornerShape(Radii.medium)

    // mergeDescendants makes the heading and the sentence one accessibility node, read together.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(styles.summaryFill, shape)
            .padding(Spacing.medium)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(Spacing.summaryGap),
    ) {
        Text("READS AS", color = styles.summaryInk, style = TextStyles.overline)
        Text(sentence, color = styles.summaryInk, style = TextStyles.body)
    }
}

/** One saved rule with its conditions, activity and actions. */
@Composable
fun RuleCard(
    rule: AlertRule,
    specs: ArrayList<ConditionSpec>,
    position: CardPosition,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
    notice: RuleNotice?,
    onDismiss: () -> Unit,
) {
    val scheme = RoomTheme.currentScheme
    // Keyed on rule.id, so a card reused for a different rule starts with the dialog closed.
    var confirmingDelete by remember(rule.id) { mutableStateOf(false) }
    val loudness = severityMode(rule.severity)

    // The last card's bottom padding comes before cardPosition, so that space sits outside
    // whatever cardPosition adds.
    Column(
        Modifier
            .fillMaxWidth()
            .then(if (position.isLast()) Modifier.padBottom() else Modifier)
            .cardPosition(position)
            .padding(horizontal = Spacing.cardHorizontal, vertical = Spacing.cardVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.xsmall),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LoudnessLabel(loudness, rule.severity.label, Modifier.weight(1f))
            if (!rule.armed) {
                StatusChip("Paused")
            }
        }

        // armed also dims the title and picks the toggle's label and description.
        val armed = rule.armed
        Text(
            rule.title,
            color = if (armed) scheme.text else scheme.textSoft,
            style = TextStyles.title,
        )

        // Short token targets, at most 14 characters, show in one caption with their chain, as in
        // RuleSummary, though without trimming; wallets and longer targets get a chain label plus
        // the address in mono.
        if (!rule.isWallet && rule.target.length <= 14) {
            Text(
                chainWithTarget(rule.chain, rule.target),
                color = scheme.ink,
                style = TextStyles.caption,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(chainLabel(rule.chain), color = scheme.ink, style = TextStyles.caption)
                AddressText(rule.target, style = TextStyles.mono)
            }
        }

        rule.conditions.forEachIndexed { index, condition ->
            val spec = specs.firstOrNull { it.type == condition.type }
            val clause = describeCondition(condition, spec)
            // The first condition reads "When "; each later one starts with "and " or "or ",
            // following the rule's matchAll, so the lines read as one sentence.
            val prefix = if (index == 0) "When " else if (rule.matchAll) "and " else "or "
            Text(prefix + clause, color = scheme.textSoft, style = TextStyles.body)
        }

        LastActivity(rule)
        Spacer(Modifier.height(Spacing.xsmall))

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The descriptions add the rule's title, so screen readers can tell each card's
            // buttons apart.
            RoomButton(
                if (armed) "Pause" else "Arm",
                onToggle,
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                description = (if (armed) "Pause " else "Arm ") + rule.title,
            )
            RoomButton(
                "Delete",
                { confirmingDelete = true },
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                description = "Delete " + rule.title,
            )
        }

        // Notices are looked up by rule id in the view model's map; dismissing calls back with the
        // same id.
        if (notice != null) {
            NoticeBanner(notice.title, notice.body, onDismiss = onDismiss, dismissLabel = "Dismiss")
        }
    }

    // Confirming clears the flag before onDelete; dismissing only clears it. A blank title asks
    // about "this rule", and a 75-character title is cut to its first 60 characters in the
    // question.
    if (confirmingDelete) {
        val name = rule.title.trim()
        val question = "Delete ${(if (name.isBlank()) "this rule" else name).take(60)}?"
        ConfirmationDialogs.show(
            Confirmation(
                question,
                listOf(
                    "It stops watching, and nothing it would have caught reaches this phone.",
                    "This cannot be undone. Pause keeps it without the alerts.",
                ),
                "Delete for good",
                dismissLabel = "Keep it",
            ),
            onConfirm = {
                confirmingDelete = false
                onDelete()
            },
            onDismiss = { confirmingDelete = false },
        )
    }
}

/** The rules screen. A token passed in starts a new draft for it. */
@Composable
fun RulesScreen(
    chain: String?,
    token: String?,
    isWallet: Boolean,
    modifier: Modifier = Modifier,
    viewModel: AlertRuleViewModel = viewModel(),
    onBack: () -> Unit,
) {
    // Each flow is collected as state, so any change to rules, draft, refresh, save or notices
    // recomposes the screen.
    val state by viewModel.rulesState.collectAsState()
    val draft by viewModel.draft.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    val saving by viewModel.saving.collectAsState()
    val notices by viewModel.notices.collectAsState()
    val haptics = LocalHaptics.current
    val gate = NotificationUi.textStyle.current
    val notifications = LocalNotificationAccess.current

    // remember(token) runs this block only on first composition and when token changes, so
    // recompositions do not reseed the draft. A null or blank token leaves the draft alone;
    // otherwise the whole draft is replaced, with "ethereum" as the chain when none is given, and
    // the default condition for the kind is added.
    remember(token) {
        if (token != null) {
            val chainName = chain ?: "ethereum"
            if (!token.isBlank()) {
                viewModel.draftState.value = RuleDraft(chain = chainName, target = token, isWallet = isWallet)
                val spec = viewModel.defaultSpec(isWallet)
                if (spec != null) {
                    viewModel.addCondition(spec)
                }
            }
        }
        token
    }

    // Keyed on readiness and emptiness, so the effect reruns when either changes. Once the rules
    // are ready and the draft has no condition, it adds the default one. A token draft that
    // already got its condition is not empty, so nothing is added twice.
    val ready = state is ReadyState
    val empty = draft.conditions.isEmpty()
    LaunchedEffect(ready, empty) {
        if (ready && empty) {
            viewModel.defaultSpec(draft.isWallet)?.let { viewModel.addCondition(it) }
        }
    }

    // The refresh indicator shows only once the rules are ready, never over the loading or error
    // state.
    ScreenScaffold(
        "Rules",
        modifier,
        onBack,
        refreshing = refreshing && ready,
        onRefresh = viewModel::refresh,
    ) {
        val current = state
        if (current is ReadyState) {
            // edit reads draftState.value at call time rather than the collected draft, applies
            // the change and writes the result back. Every editor callback below goes through it.
            fun edit(change: (RuleDraft) -> RuleDraft) {
                viewModel.draftState.value = change(viewModel.draftState.value)
            }

            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                // Arguments are positional: holdMinutes is the hold, sent fills matchAll, allowed
                // fills notifying, and the allowance limit, which may be null, is the total.
                FiringSummary(
                    notifications.holdMinutes,
                    notifications.sent,
                    notifications.allowed,
                    current.rules.size,
                    current.allowance.limit,
                    Modifier.fillMaxWidth(),
                )
                // canSave needs a non-blank target and at least one condition; the title is
                // optional. Changing a condition's type also clears its value, since a number for
                // one measurement may not fit another. Remove drops the condition at that index
                // and shifts the later ones down.
                RuleEditor(
                    draft = draft,
                    specs = current.vocabulary,
                    saving = saving,
                    canSave = draft.target.isNotBlank() && draft.conditions.isNotEmpty(),
                    onChainChange = { value -> edit { it.copy(chain = value) } },
                    onTargetChange = { value -> edit { it.copy(target = value) } },
                    onTitleChange = { value -> edit { it.copy(title = value) } },
                    onMatchAllChange = { value -> edit { it.copy(matchAll = value) } },
                    onWalletChange = { value -> edit { it.copy(isWallet = value) } },
                    onSeverityChange = { value -> edit { it.copy(severity = value) } },
                    onAddCondition = { viewModel.addCondition(it) },
                    onConditionTypeChange = { index, type ->
                        edit { d ->
                            d.copy(conditions = d.conditions.mapIndexed { i, c -> if (i == index) c.copy(type = type, value = null) else c })
                        }
                    },
                    onConditionValueChange = { index, value ->
                        edit { d ->
                            d.copy(conditions = d.conditions.mapIndexed { i, c -> if (i == index) c.copy(value = value) else c })
                        }
                    },
                    onRemoveCondition = { index ->
                        edit { d -> d.copy(conditions = d.conditions.filterIndexed { i, _ -> i != index }) }
                    },
                    onSave = { ForegroundAction(haptics, current, viewModel, gate, 7)() },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Cards follow the list order, and CardPosition receives each index and the list
                // size, so the last card gets the bottom reserve.
                current.rules.forEachIndexed { index, rule ->
                    RuleCard(
                        rule,
                        current.vocabulary,
                        CardPosition(index, current.rules.size),
                        onToggle = {
                            haptics.tick()
                            viewModel.toggle(rule)
                        },
                        onDelete = { viewModel.delete(rule) },
                        notice = notices[rule.id],
                        onDismiss = { viewModel.dismissNotice(rule.id) },
                    )
                }
            }
        }
        // Why the rules could not be listed: signed out, or the load failed.
        else if (current is ErrorSignal) app.banner.NoticeBanner(current.message)
    }
}

/** A compact picker: the current choice, and a menu of the options behind it. */
@Composable
fun ChainSection(
    label: String,
    description: String,
    options: List<String>,
    onSelect: (String) -> Unit,
) {
    // Open state local to each picker; selecting or dismissing closes it.
    var expanded by remember { mutableStateOf(false) }
    val palette = accentPalette()
    val shape = RoundedCornerShape(Radii.medium)

    Box {
        Row(
            Modifier
                .pressable(description, shape) { expanded = true }
                .clip(shape)
                .background(palette.fill, shape)
                .border(Strokes.hairline, palette.line.copy(alpha = 0.4f), shape)
                .padding(start = Spacing.medium, top = Spacing.small, end = Spacing.small, bottom = Spacing.small),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = palette.line, maxLines = 1, style = TextStyles.label)
            Icon(
                Icons.Outlined.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(IconSizes.small),
                tint = palette.line,
            )
        }
        // As in AddConditionButton, the menu stays hidden while the app is locked, even if
        // expanded is true.
        DropdownMenu(
            expanded = expanded && !LocalAppLocked.current,
            onDismissRequest = { expanded = false },
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        expanded = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}

/** A number field between a lower and a raise button. */
@Composable
fun ThresholdField(
    value: Double?,
    supported: ConditionSpec?,
    onValueChange: (Double?) -> Unit,
) {
    // raw is the text as typed. It is keyed on the spec type, so switching measurement starts over
    // from the current value.
    var raw by remember(supported?.type) { mutableStateOf(value?.let { formatNumber(it) } ?: "") }

    // When value changes from outside, for example from the buttons, raw is rewritten only if it
    // does not already parse to that number. So "5." is kept for 5.0 instead of becoming "5", and
    // "abc" is kept while the value is null, since null equals null.
    LaunchedEffect(value) {
        if (raw.toDoubleOrNull() != value) {
            raw = value?.let { formatNumber(it) } ?: ""
        }
    }

    // Bounds default to 0 and Double.MAX_VALUE when there is no spec or no bound. current falls
    // back to the spec's default and then 0, so the buttons have a starting point before anything
    // is typed.
    val min = supported?.min ?: 0.0
    val max = supported?.max ?: Double.MAX_VALUE
    val current = value ?: supported?.default ?: 0.0

    val unit = when (supported?.unit) {
        "usd" -> "$"
        "percent" -> "%"
        "multiple" -> "x"
        else -> ""
    }
    val label = supported?.label?.lowercase() ?: "value"

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Lowering subtracts one step and clamps to the bounds. In dollars, 1000 goes to 950,
        // because stepFor drops a magnitude at an exact power of ten. The button is disabled at or
        // below min.
        RoomIconButton(
            Icons.Outlined.Remove,
            "Lower the $label",
            { onValueChange((current - stepFor(supported, current, true)).coerceIn(min, max)) },
            enabled = current > min,
        )
        RoomTextField(
            raw,
            { text ->
                raw = text
                // Every keystroke sends the parsed number; empty or unparseable text sends null,
                // which clears the condition's value.
                onValueChange(text.toDoubleOrNull())
            },
            placeholder = if (unit.isEmpty()) "Value" else unit,
            modifier = Modifier
                .width(ROW_WIDTH)
                .semantics { contentDescription = supported?.label ?: "Value" },
            textStyle = TextStyles.numeric,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // Raising adds one step and clamps. In dollars, 1000 goes to 1500 and 250 goes to 300. The
        // button is disabled at or above max.
        RoomIconButton(
            Icons.Outlined.Add,
            "Raise the $label",
            { onValueChange((current + stepFor(supported, current, false)).coerceIn(min, max)) },
            enabled = current < max,
        )
    }
}

/**
 * Turns one condition into a lower-case clause for RuleSummary and RuleCard. With a spec labelled
 * "Price", unit "usd", value 5000, direction "above" and no window, it returns "price above $5K".
 */
fun describeCondition(condition: AlertCondition, supported: ConditionSpec?): String {
    val measure = supported?.label ?: condition.type.replace('-', ' ')
    val amount = condition.value?.let { value ->
        when (supported?.unit) {
            "usd" -> when {
                // Dollar amounts are compacted: 2_500_000 gives "$2.5M", 1_000_000 gives "$1M",
                // 1500 gives "$1.5K" and 999 gives "$999". A null value reads "a value".
                value >= 1_000_000 -> "$${formatNumber(value / 1_000_000)}M"
                value >= 1_000 -> "$${formatNumber(value / 1_000)}K"
                else -> "$${formatNumber(value)}"
            }
            "percent" -> "${formatNumber(value)}%"
            "multiple" -> "${formatNumber(value)}x"
            else -> formatNumber(value)
        }
    } ?: "a value"

    // A window, when present, is appended as " over " plus its text, after the figure.
    val window = condition.window
        ?.let { " over $it" }
        ?: ""

    val direction = condition.direction
    // For "level" units, the amount is ignored in favour of the level, or "Elevated". "either"
    // gives "$5K either way"; the four known directions come before the amount; any other or null
    // direction leaves the bare amount.
    val figure =
            if (supported?.unit == "level") condition.level ?: "Elevated"
            else if (direction == "either") "$amount either way"
            else if (direction in listOf("up", "down", "above", "below")) "$direction $amount"
            else amount

    return "${measure.lowercase()} ${figure}${window}"
}

/**
 * Adds Spacing.navReserve below the receiver; RuleCard applies it only to the last card.
 */
fun Modifier.padBottom(): Modifier =
    this.padding(bottom = Spacing.navReserve)

/**
 * Maps each severity to the loudness that picks its palette and icon. The when is exhaustive, so a
 * new severity must be mapped here before this compiles.
 */
fun severityMode(severity: PrismAlertRuleInput): Loudness =
    when (severity) {
        PrismAlertRuleInput.CRITICAL -> Loudness.Critical
        PrismAlertRuleInput.WATCHING -> Loudness.Watched
        PrismAlertRuleInput.MARKET -> Loudness.Market
        PrismAlertRuleInput.DIGEST -> Loudness.Digest
    }

/** How far one press of lower or raise moves the value; dollar steps follow its order of magnitude. */
fun stepFor(supported: ConditionSpec?, current: Double, lowering: Boolean): Double =
    when (supported?.unit) {
        "usd" -> {
            // Values below 1 count as 1, which keeps log10 defined for zero and negatives. The
            // magnitude is the largest power of ten not above the value: 250 gives 100. Lowering
            // from an exact power drops a magnitude, so 1000 steps by 100 rather than 1000. The
            // step is half of that: 250 moves by 50, 1000 lowers by 50 and raises by 500, and 0 or
            // 1 lowers by 0.05.
            val floored = max(current, 1.0)
            val magnitude = 10.0.pow(floor(log10(floored)))
            val step = if (lowering && floored <= magnitude) magnitude / 10 else magnitude
            step / 2
        }
        "multiple" -> 0.5
        "score" -> 5.0
        else -> 1.0
    }

/** Whole numbers print without a trailing ".0". */
fun formatNumber(value: Double): String =
    if (value == value.toLong().toDouble()) value.toLong().toString() else value.toString()

/** [RulesScreen] in compiled form, for MultiActionLambda's kind 2, which holds a composer. */
@Suppress("UNUSED_PARAMETER")
fun RulesScreen(
    chain: String?,
    token: String?,
    isWallet: Boolean,
    modifier: Modifier,
    viewModel: AlertRuleViewModel,
    onBack: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.ui.compose(composer) { RulesScreen(chain, token, isWallet, modifier, viewModel, onBack) }
