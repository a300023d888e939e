@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package j0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.text classes and
 * members under renamed (R8-style) names in package j0, each pointing at the real class or member of
 * foundation 1.10.5 (Kotlin callers add `import j0.*` for the members).
 */

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates

/** `j0.X_2`: the state of a core text field; `a()` its handle state, `c()` its layout coordinates. */
typealias X_2 = LegacyTextFieldState

fun LegacyTextFieldState.a() = handleState
fun LegacyTextFieldState.c(): LayoutCoordinates? = layoutCoordinates

/** `coordinates.J()`: `isAttached`. */
fun LayoutCoordinates.J(): Boolean = isAttached

/** `j0.L_2`: the handle state (`None`, `Selection`, `Cursor`). */
typealias L_2 = androidx.compose.foundation.text.HandleState

/** `j0.T_2`: CoreTextField's statics; `d(manager)` is `TextFieldCursorHandle(manager)`. */
object T_2 {
    @Composable @JvmStatic fun d(manager: TextFieldSelectionManager) = TextFieldCursorHandle(manager)
}
