package e0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.lazy classes under
 * renamed (R8-style) names in package e0, each pointing at the real class of foundation 1.10.5.
 */

/** `e0.C_2`: the lazy list state. */
typealias C_2 = androidx.compose.foundation.lazy.LazyListState

/** `e0.c_2`: the lazy item scope. */
typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
