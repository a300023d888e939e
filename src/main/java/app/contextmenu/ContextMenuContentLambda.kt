@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.contextmenu

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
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
	/**
	 * Kind 0 keeps the argument order of the ContextMenuArea call.
	 */
	constructor(state: ContextMenuState, onDismiss: () -> Unit, builder: G1.g_2, modifier: Modifier, enabled: Boolean, onOpen: () -> Unit, content: ComposableLambda) : this(0, state, onDismiss, builder, modifier, enabled, onOpen, content, 0)

	/**
	 * Kind 1 stores value and mapping in third and fourth, showHandles in enabled, onValueChange
	 * in callback, and density in last.
	 */
	constructor(manager: TextFieldSelectionManager, textState: LegacyTextFieldState, showHandles: Boolean, onValueChange: (Any?) -> Unit, value: TextFieldValue, mapping: OffsetMapping, density: Density, count: Int) : this(1, manager, textState, value, mapping, showHandles, onValueChange, density, count)

	@Composable
	@Suppress("UNCHECKED_CAST")
	operator fun invoke() {
		if (kind == 0) {
			ContextMenuArea(first as ContextMenuState, second as () -> Unit, third as G1.g_2, fourth as Modifier, enabled, callback as () -> Unit, last as ComposableLambda)
			return
		}
		val manager = first as TextFieldSelectionManager
		val textState = second as LegacyTextFieldState
		// The layout is emitted before handle visibility is decided.
		Layout(modifier = Modifier, measurePolicy = j0.s_2(textState, callback as (Any?) -> Unit, third as TextFieldValue, fourth as OffsetMapping, last as Density, count))
		// Handles are only shown while a handle is active and its layout is still attached
		val showHandles = textState.handleState != HandleState.None && textState.layoutCoordinates != null && textState.layoutCoordinates!!.isAttached && enabled
		j0.T_2.e(manager, showHandles)
		// Runs after j0.T_2.e, and only in the Cursor state while enabled is true.
		if (textState.handleState == HandleState.Cursor && enabled) {
			TextFieldCursorHandle(manager)
		}
	}
}
