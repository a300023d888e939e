package D1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.unit classes under renamed
 * (R8-style) names in package D1, each pointing at the real class of ui-unit 1.10.5.
 */

/** `D1.c_2`: the density. */
typealias c_2 = androidx.compose.ui.unit.Density
