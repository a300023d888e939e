package i0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.shape classes under
 * renamed (R8-style) names in package i0, each pointing at the real class of foundation 1.10.5.
 */

/** `i0.f_2`: the rounded-corner shape type. */
typealias f_2 = androidx.compose.foundation.shape.RoundedCornerShape
