package app.rules

/** A rule with a problem and the reason for it. */
data class RuleProblem(val ruleId: String, val title: String, val reason: String)
