@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package N0

/*
 * Compatibility layer: members the first commit names on `N0.b_2` (Offset) under renamed names (market group's rows).
 */

/** `offset.a`: the offset's packed value (`packedValue`). */
val androidx.compose.ui.geometry.Offset.a: Long get() = packedValue
