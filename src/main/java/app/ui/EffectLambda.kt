/*
 * Holds one of two effects, chosen by the constructor. The View form styles the hosting window's
 * system bars when run as a DisposableEffect, and the Animatable form shifts a graphics layer by
 * the animated value. invoke branches on the kind that the constructor fixed and casts its
 * argument to the matching scope, so each instance must receive only that scope.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.core.view.WindowInsetsControllerCompat

internal class EffectLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val target: Any
) : Function1<Any, Any> {

    constructor(view: View, enabled: Boolean) : this(
        kind = 1,
        enabled = enabled,
        target = view
    )

    constructor(enabled: Boolean, target: Animatable<*, *>) : this(
        kind = 0,
        enabled = enabled,
        target = target
    )

    override fun invoke(p1: Any): Any =
        if (kind != 0) {
            val scope = p1 as DisposableEffectScope
            val view = target as View
            var window: Window? = null
            // no window lookup in the layout editor
            if (!view.isInEditMode) {
                // unwrap the context until the hosting activity is found
                var context: Context = view.context
                // The search stops at the first Activity. A context that is neither an Activity
                // nor a wrapper ends the search with no window, and the bars stay as they are.
                while (true) {
                    if (context is Activity) {
                        window = context.window
                        break
                    }
                    if (context is ContextWrapper) {
                        context = context.baseContext
                        continue
                    }
                    break
                }
            }
            if (window != null) {
                val controller = WindowInsetsControllerCompat(window, view)
                // When enabled, this selects light bar icons for dark backgrounds; when disabled,
                // it selects dark icons.
                controller.isAppearanceLightStatusBars = !enabled
                controller.isAppearanceLightNavigationBars = !enabled
                if (Build.VERSION.SDK_INT >= 29) {
                    // From API 29 on, the system's contrast scrim behind the navigation bar is
                    // turned off.
                    window.isNavigationBarContrastEnforced = false
                }
            }
            // Nothing is undone on dispose, so the bar settings remain after the effect leaves.
            scope.onDispose { }
        } else {
            val scope = p1 as GraphicsLayerScope
            // When enabled, the translations are left untouched.
            if (!enabled) {
                val offset = target as Animatable<*, *>
                // With value = 0.5, density 2 and horizontal 8, translationX is 0.5 * (2 * 8 / 2) = 4
                // px.
                scope.translationX =
                    (offset.value as Number).toFloat() * (scope.density * ShiftConstants.horizontal.value / 2f)
                scope.translationY =
                    (offset.value as Number).toFloat() * (scope.density * ShiftConstants.vertical.value / 2f)
            }
            Unit
        }
}
