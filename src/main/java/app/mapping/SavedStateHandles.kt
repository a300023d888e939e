@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.SavedStateHandleController
import androidx.savedstate.SavedStateRegistry

/**
 * Attaches the controller tagged on this ViewModel to [lifecycle] and
 * [registry], unless it is already attached.
 */
internal fun <T : ViewModel> T.attachSavedState(
    registry: SavedStateRegistry,
    lifecycle: Lifecycle,
) {
    // Without a controller under this tag there is nothing to attach.
    val taggedHandle =
        getCloseable<SavedStateHandleController>("androidx.lifecycle.savedstate.vm.tag")
    // When it is attached the controller is left alone, so repeated calls do nothing.
    if (taggedHandle == null || taggedHandle.isAttached) return
    taggedHandle.attachToLifecycle(registry, lifecycle)
    deferSavedStateRestore(lifecycle, registry)
}

/**
 * Builds the controller for [key] from the state the registry restored,
 * falling back to [defaultBundle], and attaches it to [lifecycle].
 */
internal fun createSavedStateHandle(
    registry: SavedStateRegistry,
    lifecycle: Lifecycle,
    key: String,
    defaultBundle: Bundle?,
): SavedStateHandleController {
    // State restored under key takes precedence. defaultBundle is used only when the registry
    // returned nothing.
    val restored: Bundle? = registry.consumeRestoredStateForKey(key)
    val source = restored ?: defaultBundle
    val state =
        if (source == null) {
            SavedStateHandle()
        } else {
            // The loader must be set before reading values so parcelable entries resolve against
            // the app's classes. The !! throws if that loader is null.
            source.classLoader = SavedStateHandle::class.java.classLoader!!
            SavedStateHandle(
                buildMap<String, Any?>(source.size()) {
                    for (entryKey in source.keySet()) {
                        put(entryKey!!, source.get(entryKey))
                    }
                },
            )
        }
    val handle = SavedStateHandleController(key, state)
    handle.attachToLifecycle(registry, lifecycle)
    deferSavedStateRestore(lifecycle, registry)
    return handle
}

/**
 * Calls the registry right away, unless the lifecycle is past INITIALIZED but
 * not yet STARTED; then it waits for ON_START.
 */
private fun deferSavedStateRestore(
    lifecycle: Lifecycle,
    registry: SavedStateRegistry,
) {
    val state = lifecycle.currentState
    // Only a lifecycle at CREATED waits. INITIALIZED and STARTED or later call runOnNextRecreation at once.
    if (state != Lifecycle.State.INITIALIZED &&
        state < Lifecycle.State.STARTED
    ) {
        lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_START) {
                        // The observer removes itself, so runOnNextRecreation runs once per deferral.
                        lifecycle.removeObserver(this)
                        registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation::class.java)
                    }
                }
            },
        )
    } else {
        registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation::class.java)
    }
}
