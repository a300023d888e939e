package a0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.interaction classes
 * under renamed (R8-style) names in package a0, each pointing at the real class of foundation 1.10.5.
 */

/** `a0.j_2`: an interaction. */
typealias j_2 = androidx.compose.foundation.interaction.Interaction

/** `a0.k_2`: a mutable interaction source. */
typealias k_2 = androidx.compose.foundation.interaction.MutableInteractionSource

/** `a0.l_2`, `a0.m_2`, `a0.n_2`: the press interactions `Cancel`, `Press`, `Release`. */
typealias l_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias m_2 = androidx.compose.foundation.interaction.PressInteraction.Press
typealias n_2 = androidx.compose.foundation.interaction.PressInteraction.Release
