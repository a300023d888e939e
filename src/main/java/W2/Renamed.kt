@file:Suppress("UNCHECKED_CAST")

package W2

/*
 * Compatibility layer: the names the first commit uses for androidx.navigation.compose classes under renamed
 * (R8-style) names in package W2, each pointing at the real class of navigation-compose 2.9.8.
 */

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * `W2.k_2(inspecting, visible, entry)`: the observer of navigation-compose's `PopulateVisibleList`: the entry
 * joins [visible] when it starts (or at once while [inspecting]) and leaves it when it stops.
 */
class k_2(private val inspecting: Boolean, visible: Any?, private val entry: NavBackStackEntry) : LifecycleEventObserver {
    private val visible = visible as SnapshotStateList<NavBackStackEntry>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (inspecting && !visible.contains(entry)) visible.add(entry)
        if (event == Lifecycle.Event.ON_START && !visible.contains(entry)) visible.add(entry)
        if (event == Lifecycle.Event.ON_STOP) visible.remove(entry)
    }
}
