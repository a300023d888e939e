package app.contract

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.contract,
 * each pointing at the real class or member.
 */

/** `ResultContract`: `ActivityResultContract` (written without type arguments). */
typealias ResultContract = androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
