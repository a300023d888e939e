/*
 * Keeps a shared reference filled with the action's result only while the owner is resumed.
 * ON_RESUME computes the value from target and stores it, ON_PAUSE reads it back and sets the
 * reference to null, and all other events are ignored.
 */
package app.platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/** Stores the action's result on resume and clears it on pause. */
class StateObserver(
    val target: DeviceSessionsDtoCompanion,
    val ref: Ref.ObjectRef<Any?>,
    val action: (DeviceSessionsDtoCompanion) -> Any?,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_ANY -> Unit
            Lifecycle.Event.ON_RESUME -> {
                // Each resume calls the action again and replaces whatever the reference held
                // before.
                ref.element = action(target)
            }
            Lifecycle.Event.ON_PAUSE -> {
                val old = ref.element as DeviceSessionDtoCompanion?
                ref.element = null
            }
            Lifecycle.Event.ON_CREATE -> Unit
            Lifecycle.Event.ON_START -> Unit
            Lifecycle.Event.ON_STOP -> Unit
            Lifecycle.Event.ON_DESTROY -> Unit
        }
    }
}
