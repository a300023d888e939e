package N0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.geometry classes under
 * renamed (R8-style) names in package N0, each pointing at the real class of ui-geometry 1.10.5.
 */

/** `N0.b_2`: an offset (`N0.b_2(packed)` makes one of its packed value). */
typealias b_2 = androidx.compose.ui.geometry.Offset
