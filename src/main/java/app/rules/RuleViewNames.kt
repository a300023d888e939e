package app.rules

import app.theme.ShadowStyle

// Names the rules screen reads that its own files hold under another form.

/** Whether the card ends the list. */
internal fun ShadowStyle.isLast(): Boolean = isLast

/** The rules view model under the name the list actions cast to. */
typealias RulesViewModel = AlertRuleViewModel

/** [removeRuleAction] as the coroutine body the list actions launch; [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
fun RemoveRuleAction(
    viewModel: AlertRuleViewModel,
    source: app.dashboard.UserSession,
    rule: app.dashboard.AlertRule,
    completion: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { removeRuleAction(viewModel, source, rule) }
