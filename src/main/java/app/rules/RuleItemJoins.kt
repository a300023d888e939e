package app.rules

import app.dashboard.ConditionSpec

// What RuleItemUpdater calls: the view model under its compiled name, and a vocabulary entry's
// (ConditionSpec's) type, unit, default and direction under the names it reads them by.

/** The rules' view model, as RuleItemUpdater names it. */
typealias EmitContinuation = AlertRuleViewModel

/** The condition type this entry adds ([ConditionSpec.type]). */
val ConditionSpec.id: String get() = type

/** The entry's unit ([ConditionSpec.unit]); "level" conditions hold a level rather than a number. */
val ConditionSpec.kind: String get() = unit

/** The value a new condition of this entry starts at ([ConditionSpec.default]). */
fun ConditionSpec.defaultValue(): Double = default

/** The direction a new condition of this entry starts with ([AlertRuleViewModel.directionFor]). */
fun AlertRuleViewModel.Companion.labelFor(spec: ConditionSpec): String? = AlertRuleViewModel.directionFor(spec)
