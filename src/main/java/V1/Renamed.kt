package V1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package V1,
 * each pointing at the real class or member.
 */

import android.view.Window
import androidx.core.view.WindowCompat

object V_2 {
    /** WindowCompat's API 35 branch of `setDecorFitsSystemWindows(window, decorFitsSystemWindows)`. */
    @JvmStatic fun b(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
