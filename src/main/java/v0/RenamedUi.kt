package v0

/*
 * Compatibility layer, continued: more Compose runtime classes under their renamed (R8-style) names in
 * package v0.
 */

/** `v0.G_2`: the scope of a disposable effect. */
typealias G_2 = androidx.compose.runtime.DisposableEffectScope
