@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package G1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package G1, each
 * pointing at the real type.
 */

/** `G1.g_2`: a context-menu builder block (`ContextMenuScope.() -> Unit`). */
typealias g_2 = androidx.compose.foundation.contextmenu.ContextMenuScope.() -> Unit
