@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.focus

/*
 * Compatibility layer: focus members that the first commit calls under renamed (R8-style) names in package
 * androidx.compose.ui.focus, each pointing at the real member of Compose 1.10.5.
 */

import androidx.compose.ui.Modifier

/** `b_2`: FocusPropertiesKt. */
object b_2 {
    /** `modifier.focusProperties(scope)`. */
    @JvmStatic fun a(modifier: Modifier, scope: Function1<*, *>): Modifier =
        modifier.focusProperties(scope as FocusProperties.() -> Unit)
}
