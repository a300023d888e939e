package app.rulecards

/**
 * `RuleCard(rules, state, editor, actions, sink, problemState, 3)` (ResultsContent kind 3's rows):
 * ScheduleLambda's kind 3, the rule card at an index with its arm, delete and problem.
 */
typealias RuleCard = app.board.ScheduleLambda
