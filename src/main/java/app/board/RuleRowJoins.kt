package app.board

import androidx.compose.runtime.Composer
import app.cards.CardPosition
import app.dashboard.AlertRule
import app.dashboard.ConditionSpec
import app.dashboard.WatchTarget
import app.rules.AlertRuleViewModel
import app.rules.RuleNotice
import app.rules.RuleProblem
import app.ui.compose
import java.time.Instant

/*
 * The rules and watch rows ScheduleLambda draws (kinds 2 and 3), under the names it calls them by.
 */

/** The rules view model. */
typealias RuleViewModel = AlertRuleViewModel

/** The rule whose problem a card shows. */
val RuleProblem.id: String get() = ruleId

/** Clears the rule problem the cards show. */
fun AlertRuleViewModel.dismissRuleProblem() {
    toggleError.value = null
}

/** The rule card in compiled form, its problem shown as the card's notice. */
object RuleViews {
    @Suppress("UNUSED_PARAMETER")
    fun RuleCard(
        rule: AlertRule, specs: ArrayList<ConditionSpec>, position: CardPosition, onToggle: () -> Unit, onDelete: () -> Unit,
        problem: RuleProblem?, onDismiss: () -> Unit, composer: Composer, changed: Int,
    ) = compose(composer) {
        app.rules.RuleCard(rule, specs, position, onToggle, onDelete, problem?.let { RuleNotice(it.title, it.reason) }, onDismiss)
    }
}

/** A watch's Sentinel status row in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun SentinelStatusRow(
    target: WatchTarget, now: Instant, position: CardPosition, onOpen: () -> Unit, onArmedChange: () -> Unit, composer: Composer, changed: Int,
) = compose(composer) { app.pages.SentinelStatusRow(target, now, position, onOpen, onArmedChange) }
