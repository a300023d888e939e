package app.functions

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.functions,
 * each pointing at the real class or member.
 */

/** `Action0`, `Action1`, `Action2`: function types (written without type arguments). */
typealias Action0 = () -> Unit
typealias Action1 = (Any?) -> Unit
typealias Action2 = (Any?, Any?) -> Any?
