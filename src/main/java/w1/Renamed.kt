package w1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.text.input classes under
 * renamed (R8-style) names in package w1, each pointing at the real class of ui-text 1.10.5.
 */

/** `w1.x_2`: a text field value. */
typealias x_2 = androidx.compose.ui.text.input.TextFieldValue

/** `w1.q_2`: an offset mapping. */
typealias q_2 = androidx.compose.ui.text.input.OffsetMapping
