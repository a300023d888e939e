package a0

/*
 * Compatibility layer: foundation.interaction names of the first commit in package a0 (market group's rows).
 */

/** `a0.o_2`: a press interaction. */
typealias o_2 = androidx.compose.foundation.interaction.PressInteraction
