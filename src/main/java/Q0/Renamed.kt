package Q0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.graphics.drawscope classes
 * under renamed (R8-style) names in package Q0, each pointing at the real class of ui-graphics 1.10.5.
 */

/** `Q0.d_2`: the draw scope. */
typealias d_2 = androidx.compose.ui.graphics.drawscope.DrawScope
