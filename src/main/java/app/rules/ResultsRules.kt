package app.rules

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.composition.ComposableLambda
import app.claims.delivery
import app.claims.rules
import app.claims.showNotifications
import app.main.NotificationPermissionState
import app.main.NotificationUi
import app.ui.compose
import app.widgets.NoticeBanner

/*
 * The rules list as ResultsContent's kind 3 builds it: its editor, and its delivery, error and
 * notification items in compiled form, drawn with the rules screen's pieces.
 */

/** The rules' editor (ResultsContent kind 3): the rules view model, which holds the draft and saves it. */
typealias RuleEditor = AlertRuleViewModel

/**
 * Kind 0: how firing rules reach this phone ([FiringSummary], as the rules screen reads it, with the
 * gate's grant); kind 1: the save error, dismissed through the editor.
 */
class RuleItems private constructor(private val kind: Int, private val first: Any, private val second: Any) :
    (LazyItemScope, Composer, Int) -> Unit {
    constructor(kind: Int, rules: RulesState, actions: NotificationPermissionState) : this(kind, rules, actions as Any)

    constructor(kind: Int, editor: AlertRuleViewModel, error: String) : this(kind, editor as Any, error)

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        if (kind == 0) {
            val rules = first as RulesState
            val allowance = rules.delivery
            FiringSummary(
                allowance?.delayMinutes ?: 0,
                allowance.showNotifications,
                (second as NotificationPermissionState).granted.value,
                rules.rules.size,
                allowance?.limit,
                Modifier.fillMaxWidth(),
            )
        } else {
            NoticeBanner("The rule was not saved", second as String, onDismiss = (first as AlertRuleViewModel)::dismissError, dismissLabel = "Dismiss")
        }
    }
}

/** The notice that notifications are off on this phone ([NotificationUi.renderNotificationsOff]). */
object NotificationItem {
    val content = ComposableLambda(1755163346, { _: LazyItemScope, composer: Composer, _: Int ->
        compose(composer) { NotificationUi.renderNotificationsOff(Modifier.fillMaxWidth()) }
    }, false)
}
