@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package n0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.text.selection classes
 * under renamed (R8-style) names in package n0, each pointing at the real class of foundation 1.10.5.
 */

/** `n0.T_2`: a text field's selection manager. */
typealias T_2 = androidx.compose.foundation.text.selection.TextFieldSelectionManager
