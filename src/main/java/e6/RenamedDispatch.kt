package e6

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 14): the stdlib's match groups under their
 * renamed (R8-style) name in package e6 (kotlin.text).
 */

/** `e6.i`: the groups of a regex match (`MatchResult.groups`). */
typealias i = MatchGroupCollection
