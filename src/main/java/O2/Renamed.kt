package O2

/*
 * Compatibility layer: the names the first commit uses for androidx.lifecycle.compose members under renamed
 * (R8-style) names in package O2, each pointing at the real member of lifecycle-runtime-compose 2.10.0.
 */

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

/**
 * `O2.m_2(3, entry, observer)`: the dispose result of navigation-compose's `PopulateVisibleList` (kind 3):
 * removes [observer] from the entry's lifecycle.
 */
class m_2(private val kind: Int, private val entry: Any?, private val observer: Any?) : DisposableEffectResult {
    override fun dispose() {
        (entry as NavBackStackEntry).lifecycle.removeObserver(observer as LifecycleObserver)
    }
}
