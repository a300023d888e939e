@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package n5

/*
 * Compatibility layer: material-ripple statics of the first commit in package n5 (market group's rows).
 */

import android.view.ViewGroup
import androidx.compose.material.ripple.RippleContainer

/** `n5.r7`: the ripple's Android statics. */
object r7 {
    /** `n5.r7.a(view)`: the ripple container of [view]'s window, created and attached when it has none. */
    @JvmStatic fun a(view: ViewGroup): RippleContainer =
        Class.forName("androidx.compose.material.ripple.Ripple_androidKt")
            .getDeclaredMethod("createAndAttachRippleContainerIfNeeded", ViewGroup::class.java)
            .apply { isAccessible = true }
            .invoke(null, view) as RippleContainer
}
