package r0

/*
 * Compatibility layer, continued: more material3 classes under their renamed (R8-style) names in package r0.
 */

/** `r0.T_2`: the theme's shapes. */
typealias T_2 = androidx.compose.material3.Shapes

/** `r0.f0_2`: the theme's typography. */
typealias f0_2 = androidx.compose.material3.Typography
