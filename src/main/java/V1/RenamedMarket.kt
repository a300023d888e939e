@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package V1

/*
 * Compatibility layer: material-ripple names of the first commit in package V1 (market group's rows).
 */

/** `V1.n_2(bounded, rippleAlpha)`: a ripple's state layer. */
typealias n_2 = androidx.compose.material.ripple.StateLayer
