/*
 * Attaches once to a saved-state owner while its lifecycle is still INITIALIZED, runs the restore
 * callback, then mirrors the owner's start and stop in enabled.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.boot.DispatchingAction
import app.common.Monitor
import app.savedstate.SavedStateOwner
import java.util.LinkedHashMap

class SavedStateRestorer(
    val owner: SavedStateOwner,
    val restoreCallback: DispatchingAction
) {
    val lock = Monitor(29)
    val buffer = LinkedHashMap<String, Any?>()

    var attached = false
    var restored = false

    var savedState: Bundle? = null
    var enabled = true

    fun attach() {
        val lifecycle = owner.lifecycle
        // Both checks throw IllegalStateException, so attach must come before the owner leaves
        // INITIALIZED and only once.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) {
            "SavedStateRegistry was already attached."
        }

        // The callback runs before attached is set, so if it throws the restorer stays unattached.
        restoreCallback.invoke()

        lifecycle.addObserver(LifecycleEventObserver { _, event ->

            if (event == Lifecycle.Event.ON_START) {
                enabled = true
            }

            if (event == Lifecycle.Event.ON_STOP) {
                enabled = false
            }
        })

        attached = true
    }
}
