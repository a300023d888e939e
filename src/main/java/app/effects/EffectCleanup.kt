package app.effects

import android.content.ContentResolver
import android.database.ContentObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * What a DisposableEffect undoes when it leaves, by kind:
 * - 1 (lifecycle, observer): the observer is removed from the lifecycle;
 * - 4 (resolver, observer): the content observer is unregistered.
 */
class EffectCleanup(
    val kind: Int,
    val owner: Any?,
    val observer: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            1 -> (owner as Lifecycle).removeObserver(observer as LifecycleObserver)
            else -> (owner as ContentResolver).unregisterContentObserver(observer as ContentObserver)
        }
    }
}
