package app.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.main.NotificationPermissionState
import app.rules.AlertRuleViewModel
import app.rules.ReadyState
import app.rules.RuleDraft
import app.rules.RuleEditor
import app.rules.RulesState
import app.ui.FeedbackSink
import app.ui.compose
import app.work.foreground.ForegroundAction

/**
 * The rule builder ResultsContent's kind 3 lists, in compiled form: the rules screen's [RuleEditor]
 * on the draft in [draftState] (edits written to the editor's draft), saving while [builderState]
 * holds true, saved through [ForegroundAction] kind 7 as the rules screen saves.
 */
class BuilderContent(
    private val editor: AlertRuleViewModel,
    private val rules: RulesState,
    private val state: FeedbackSink,
    private val actions: NotificationPermissionState,
    private val builderState: MutableState<Any?>,
    private val draftState: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        val draft = draftState.value as RuleDraft
        val saving = builderState.value == true
        fun edit(change: (RuleDraft) -> RuleDraft) {
            editor.draftState.value = change(editor.draftState.value)
        }
        RuleEditor(
            draft = draft,
            specs = (rules as? ReadyState)?.vocabulary ?: emptyList(),
            saving = saving,
            canSave = draft.target.isNotBlank() && draft.conditions.isNotEmpty(),
            onChainChange = { value -> edit { it.copy(chain = value) } },
            onTargetChange = { value -> edit { it.copy(target = value) } },
            onTitleChange = { value -> edit { it.copy(title = value) } },
            onMatchAllChange = { value -> edit { it.copy(matchAll = value) } },
            onWalletChange = { value -> edit { it.copy(isWallet = value) } },
            onSeverityChange = { value -> edit { it.copy(severity = value) } },
            onAddCondition = { editor.addCondition(it) },
            onConditionTypeChange = { index, type ->
                edit { d -> d.copy(conditions = d.conditions.mapIndexed { i, c -> if (i == index) c.copy(type = type, value = null) else c }) }
            },
            onConditionValueChange = { index, value ->
                edit { d -> d.copy(conditions = d.conditions.mapIndexed { i, c -> if (i == index) c.copy(value = value) else c }) }
            },
            onRemoveCondition = { index -> edit { d -> d.copy(conditions = d.conditions.filterIndexed { i, _ -> i != index }) } },
            onSave = { ForegroundAction(state, rules, editor, actions, 7)() },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
