package e1

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 3): compose ui's placeable and its placement
 * scope under their renamed (R8-style) names in package e1 (androidx.compose.ui.layout), pointing at ui 1.10.5.
 */

import androidx.compose.ui.layout.Placeable

/** `e1.U_2`: the scope a layout places its children in. */
typealias U_2 = Placeable.PlacementScope

/** `e1.V_2`: a measured child. */
typealias V_2 = Placeable
