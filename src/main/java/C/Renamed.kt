package C

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package C,
 * each pointing at the real class or member.
 */

import android.view.Window
import androidx.core.view.WindowCompat

object d_2 {
    /** WindowCompat's API 30 branch of `setDecorFitsSystemWindows(window, decorFitsSystemWindows)`. */
    @JvmStatic fun g(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
