/*
 * One class serves two composable bodies, chosen by kind. Each secondary constructor fixes the
 * kind and packs its arguments into untyped slots, and invoke casts them back. Kind 0 forwards to
 * ContextMenuArea. Kind 1 lays out with a j0.s_2 measure policy, then passes the manager and a
 * computed handle flag to j0.T_2.e, and calls j0.T_2.d when the text state is Cursor.
 */
package app.contextmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import app.mapping.ContextMenuArea

class ContextMenuContentLambda private constructor(
	private val kind: Int,
	private val first: Any?,
	private val second: Any?,
	private val third: Any?,
	private val fourth: Any?,
	private val enabled: Boolean,
	private val callback: Function<*>,
	private val last: Any?,
	private val count: Int,
) {
	constructor(state: ContextMenuState, onDismiss: () -> Unit, builder: G1.g_2, modifier: Modifier, enabled: Boolean, onOpen: () -> Unit, content: D0.g_2) : this(0, state, onDismiss, builder, modifier, enabled, onOpen, content, 0)

	/**
	 * Kind 1 stores showHandles in the enabled slot, so the enabled checks in invoke read this
	 * flag.
	 */
	constructor(manager: n0.T_2, textState: j0.X_2, showHandles: Boolean, onValueChange: (Any?) -> Unit, value: w1.x_2, mapping: w1.q_2, density: D1.c_2, count: Int) : this(1, manager, textState, value, mapping, showHandles, onValueChange, density, count)

	@Composable
	@Suppress("UNCHECKED_CAST")
	operator fun invoke() {
		if (kind == 0) {
			ContextMenuArea(first as ContextMenuState, second as () -> Unit, third as G1.g_2, fourth as Modifier, enabled, callback as () -> Unit, last as D0.g_2)
			return
		}
		val manager = first as n0.T_2
		val textState = second as j0.X_2
		Layout(modifier = Modifier, measurePolicy = j0.s_2(textState, callback as (Any?) -> Unit, third as w1.x_2, fourth as w1.q_2, last as D1.c_2, count))
		// Handles are only shown while a handle is active and its layout is still attached
		val showHandles = textState.a() != j0.L_2.None && textState.c() != null && textState.c()!!.J() && enabled
		j0.T_2.e(manager, showHandles)
		if (textState.a() == j0.L_2.Cursor && enabled) {
			j0.T_2.d(manager)
		}
	}
}
