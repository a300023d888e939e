/*
 * Tracks whether the context menu is closed or open at an offset. The status is held in Compose
 * state, so readers recompose when it changes, and it starts Closed. Equality, hash and text all
 * read the current status.
 */
package app.contextmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class ContextMenuState {
	val status: MutableState<ContextMenuStatus> = mutableStateOf(ClosedStatus)

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is ContextMenuState) return false
		// Open has no equals override, so two states holding separate Open statuses compare
		// unequal even at the same offset.
		return other.status.value == status.value
	}

	override fun hashCode(): Int = status.value.hashCode()

	override fun toString(): String = "ContextMenuState(status=${status.value})"

	/** Whether the menu is open, and where. */
	sealed class Status {
		class Open(val offset: Offset) : Status() {
			override fun toString(): String = "Open(offset=$offset)"
		}

		object Closed : Status() {
			override fun toString(): String = "Closed"
		}
	}
}

/** The menu's status under the names this package uses. */
typealias ContextMenuStatus = ContextMenuState.Status

val ClosedStatus: ContextMenuStatus = ContextMenuState.Status.Closed
