package app.mapping

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Y_2
import app.savedstate.e_2

/**
 * Attaches the controller tagged on this ViewModel to [lifecycle] and
 * [registry], unless it is already attached.
 */
internal fun <T : ViewModel> T.attachSavedState(
    registry: e_2,
    lifecycle: Lifecycle,
) {
    // Without a controller under this tag there is nothing to attach.
    val taggedHandle =
        getCloseable<Y_2>("androidx.lifecycle.savedstate.vm.tag")
    // When M is set the controller is left alone, so repeated calls do nothing.
    if (taggedHandle == null || taggedHandle.M) return
    taggedHandle.d(lifecycle, registry)
    deferSavedStateRestore(lifecycle, registry)
}

/**
 * Builds the controller for [key] from the state the registry restored,
 * falling back to [defaultBundle], and attaches it to [lifecycle].
 */
internal fun createSavedStateHandle(
    registry: e_2,
    lifecycle: Lifecycle,
    key: String,
    defaultBundle: Bundle?,
): Y_2 {
    // State restored under key takes precedence. defaultBundle is used only when the registry
    // returned nothing.
    val restored: Bundle? = registry.a(key)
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
    val handle = Y_2(key, state)
    handle.d(lifecycle, registry)
    deferSavedStateRestore(lifecycle, registry)
    return handle
}

/**
 * Calls the registry right away, unless the lifecycle is past INITIALIZED but
 * not yet STARTED; then it waits for ON_START.
 */
private fun deferSavedStateRestore(
    lifecycle: Lifecycle,
    registry: e_2,
) {
    val state = lifecycle.currentState
    // Only a lifecycle at CREATED waits. INITIALIZED and STARTED or later call d at once.
    if (state != Lifecycle.State.INITIALIZED &&
        state < Lifecycle.State.STARTED
    ) {
        lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_START) {
                        // The observer removes itself, so d runs once per deferral.
                        lifecycle.removeObserver(this)
                        registry.d()
                    }
                }
            },
        )
    } else {
        registry.d()
    }
}
