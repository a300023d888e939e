/*
 * Keeps the alert-rule screen state in read-only StateFlows backed by private mutable ones: the
 * loaded vocabulary and rules (or an error), and the draft rule being built. Construction starts
 * listRules at once. loadRuleSource resets the draft's conditions and seeds one from the loaded
 * vocabulary, and appendCondition adds more up to four.
 */
package app.rules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.SignedIn
import app.dashboard.AlertRule
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.dashboard.AlertCondition
import app.dashboard.ConditionSpec
import app.dashboard.UserSession
import app.sync.WorldRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Builds and lists alert rules for the signed-in account. */
class AlertRuleViewModel(
    val repository: WorldRepository
) : ViewModel() {

    /** The vocabulary + rule list, or why rules can't be listed. */
    private val _state = MutableStateFlow<RuleUiState>(RuleUiState.Loading)
    val state: StateFlow<RuleUiState> = _state.asStateFlow()

    /** The builder's mutable composition. */
    private val _draft = MutableStateFlow(RuleDraft())
    val draft: StateFlow<RuleDraft> = _draft.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving.asStateFlow()

    private val _pausedWarning = MutableStateFlow<String?>(null)
    val pausedWarning: StateFlow<String?> = _pausedWarning.asStateFlow()

    private val _problem = MutableStateFlow<RuleProblem?>(null)
    val problem: StateFlow<RuleProblem?> = _problem.asStateFlow()

    /** The loaded rules, vocabulary and allowance ([ReadyState]), or why they could not be loaded ([ErrorSignal]). */
    val rulesState = MutableStateFlow<RulesState?>(null)

    /** Up while the rules are loading. */
    val busy = MutableStateFlow(false)

    /** Up while the list reloads with rules already shown. */
    val refreshing: StateFlow<Boolean> = combine(busy, rulesState) { loading, rules -> loading && rules is ReadyState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Why the last save failed, or null. */
    val error = MutableStateFlow<String?>(null)

    /** The rule whose pause or arm could not be confirmed, with why. */
    val toggleError = MutableStateFlow<ContextLauncher?>(null)

    /** The draft the builder edits. */
    val draftState: MutableStateFlow<RuleDraft> get() = _draft

    /** Per rule id, the notice its card shows. */
    val notices: StateFlow<Map<String, RuleNotice>> = toggleError
        .map { failed -> failed?.let { mapOf(it.id to RuleNotice(it.snappedState, it.message)) } ?: emptyMap() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** The session the rule calls are made with, or null. */
    val session: UserSession? get() = currentSession()

    init {
        listRules()
        refresh()
    }

    /** Appends a condition built from a vocabulary suggestion while the
     *  draft holds fewer than four conditions. */
    fun appendCondition(spec: ConditionSpec) {
        // The four-condition cap is checked on the current value before updating, so a fifth call
        // leaves the draft unchanged. Example: a spec with unit "level" yields a null threshold
        // and level "Elevated", and a "price-move" spec gets window "24h" and direction "either".
        if (_draft.value.conditions.size < 4) {
            _draft.update { current ->
                AlertCondition(
                    type = spec.type,
                    value = if (spec.unit == "level") null else spec.default,
                    direction = directionFor(spec),
                    window = if (spec.type == "price-move") "24h" else null,
                    level = if (spec.unit == "level") "Elevated" else null
                ).let { condition -> current.copy(conditions = current.conditions + condition) }
            }
        }
    }

    /** The first vocabulary suggestion matching the watch type, if loaded. */
    fun findConditionByFlag(watchesWallet: Boolean): ConditionSpec? {
        // Returns null while state is Loading or Error, so seeding does nothing until listRules
        // has succeeded.
        val ready = _state.value as? RuleUiState.Ready ?: return null
        return ready.vocabulary.firstOrNull { it.appliesToWallet == watchesWallet }
    }

    /** The session of the signed-in account, or null. */
    fun currentSession(): UserSession? = (repository.accountState() as? SignedIn)?.session

    /** The session the rules are read and changed under ([currentSession]). */
    fun activeRuleSet(): UserSession? = currentSession()

    /** Loads the vocabulary and rules; without a session shows sign-in guidance. */
    fun listRules() {
        // Without a signed-in session the state becomes an error message and no fetch starts.
        val session = currentSession() ?: run {
            _state.value = RuleUiState.Error("Sign in to build alert rules. They run on the server, so they keep working with the app closed.")
            return
        }
        viewModelScope.launch {
            runCatching {
                // The two fetches run concurrently. If either throws, coroutineScope cancels the
                // other and runCatching turns the failure into an Error state, with an empty
                // string when the exception has no message.
                coroutineScope {
                    val vocabulary = async { repository.fetchConditionVocabulary(session) }
                    val rules = async { repository.fetchAlertRules(session) }
                    RuleUiState.Ready(vocabulary = vocabulary.await(), rules = rules.await())
                }
            }.onSuccess { _state.value = it }
                .onFailure { error ->
                    _state.value = RuleUiState.Error(error.message.orEmpty())
                }
        }
    }

    /** Switches the watch type, clears the conditions and seeds the first
     *  matching suggestion. */
    fun loadRuleSource(watchesWallet: Boolean) {
        _draft.update { current ->
            current.copy(isWallet = watchesWallet, conditions = emptyList())
        }
        // Conditions are cleared first, so the size check in appendCondition sees zero and the
        // seeded suggestion becomes the only condition.
        findConditionByFlag(watchesWallet)?.let { appendCondition(it) }
    }

    /** The first suggestion for the watch type, if loaded. */
    fun defaultSpec(isWallet: Boolean): ConditionSpec? = findConditionByFlag(isWallet)

    fun addCondition(spec: ConditionSpec) = appendCondition(spec)

    /** Reloads the rules, vocabulary and allowance. */
    fun refresh() {
        // Signed out, the list shows why listRules could not list the rules.
        val source = currentSession() ?: run {
            rulesState.value = (_state.value as? RuleUiState.Error)?.let { ErrorSignal(it.message) }
            return
        }
        viewModelScope.launch { loadRulesAction(this@AlertRuleViewModel, source) }
    }

    /** Pauses an armed rule or arms a paused one. */
    fun toggle(rule: AlertRule) = setArmed(rule, !rule.armed)

    fun setArmed(rule: AlertRule, armed: Boolean) {
        val source = currentSession() ?: return
        viewModelScope.launch { toggleRuleAction(this@AlertRuleViewModel, source, rule, armed) }
    }

    fun delete(rule: AlertRule) {
        val source = currentSession() ?: return
        viewModelScope.launch { removeRuleAction(this@AlertRuleViewModel, source, rule) }
    }

    fun dismissNotice(ruleId: String) {
        if (toggleError.value?.id == ruleId) toggleError.value = null
    }

    fun dismissError() {
        error.value = null
    }

    companion object {
        @JvmStatic
        fun directionFor(spec: ConditionSpec): String? = when {
            // Price-move is tested first, so a price-move spec with unit usd still gets "either".
            // Units other than usd or score get no direction.
            spec.type == "price-move" -> "either"
            spec.unit == "usd" || spec.unit == "score" -> "above"
            else -> null
        }
    }
}
