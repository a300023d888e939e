package androidx.compose.foundation.selection

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package androidx.compose.foundation.selection,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object b_2 {
    /** `modifier.selectable(selected, role = role, onClick = onClick)`. */
    @JvmStatic fun b(modifier: Modifier, selected: Boolean, role: Role?, onClick: () -> Unit): Modifier =
        modifier.selectable(selected, role = role, onClick = onClick)
}

object c_2 {
    /** `modifier.toggleable(value = value, enabled = enabled, role = role, onValueChange = onValueChange)`. */
    @JvmStatic fun b(modifier: Modifier, value: Boolean, enabled: Boolean, role: Role?, onValueChange: (Boolean) -> Unit): Modifier =
        modifier.toggleable(value = value, enabled = enabled, role = role, onValueChange = onValueChange)
}
