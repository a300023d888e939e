/*
 * Applies the screenshot policy to the activity's window each time the disposable effect runs,
 * deciding from the API level, the secure and modal flags, and the current screenshot state.
 */
package app.boot

import android.os.Build
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import com.ixrerio.world.MainActivity

class ScreenshotFlagEffect(
    val activity: MainActivity,
    val secure: Boolean,
    val modal: Boolean,
    val screenshotState: State<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        // On API 33 and above, the recents thumbnail follows screenshotState directly, so
        // screenshotState by itself forces FLAG_SECURE only on older versions; secure or modal
        // force it on every version.
        val recentsScreenshotCaptureMayBeBlocked = Build.VERSION.SDK_INT >= 33
        if (recentsScreenshotCaptureMayBeBlocked) {
            activity.setRecentsScreenshotEnabled(!screenshotState.value)
        }
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE.
        if (secure || (screenshotState.value && !recentsScreenshotCaptureMayBeBlocked) || modal) {
            activity.window.addFlags(8192)
        } else {
            // The flag is cleared when no condition holds, so a flag added by an earlier run of
            // the effect is removed.
            activity.window.clearFlags(8192)
        }
        return EffectDisposal(0)
    }
}
