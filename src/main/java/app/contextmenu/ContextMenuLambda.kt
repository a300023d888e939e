/*
 * Renders one of three composables chosen by kind and casts the untyped slots back to their types.
 * Kind 0 goes to ContextMenuLayer, kind 1 to ContextMenuPopup, and any other kind to r0.z_2.a.
 */
package app.contextmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mapping.ContextMenuLayer

class ContextMenuLambda(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val content: Function<*>) {

	constructor(anchor: ContextMenuAnchor, onDismiss: () -> Unit, style: ContextMenuStyle, content: G1.g_2) : this(1, anchor, onDismiss, style, content)

	@Composable
	@Suppress("UNCHECKED_CAST")
	operator fun invoke() {
		// The slot contents must match the kind. A checked cast on a mismatched slot throws
		// ClassCastException during composition.
		when (kind) {
			0 -> ContextMenuLayer(first as ContextMenuState, second as () -> Unit, third as Modifier, content as G1.g_2)
			1 -> ContextMenuPopup(first as ContextMenuAnchor, second as () -> Unit, third as ContextMenuStyle, content as G1.g_2)
			else -> r0.z_2.a(first as r0.l_2, second as r0.T_2, third as r0.f0_2, content as D0.g_2)
		}
	}
}
