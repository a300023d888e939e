package app.platform

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * A dialog entry's DisposableEffect body, in the form Java code builds with `new` (RouteScreenContent
 * kind 1, kind 2 here): the entry is added to the holder's list of shown dialogs and removed from it
 * when the effect is disposed. [holder] is that list (an `app.input.ComposerHolder`).
 * Built from three arguments (UnlockPrismPrompt, BiometricAskAction) it is the unlock prompt's result
 * handler, kind 3: the prompt is no longer busy; a null result (passed) runs onSubmit, "cancelled"
 * clears the error and any other result is the error shown.
 */
class UiEventHandler(
    private val holder: Any?,
    private val entry: Any?,
    private val navigator: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    constructor(onSubmit: Function0<*>, generating: MutableState<*>, lastError: MutableState<*>) :
        this(onSubmit, generating, lastError, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        if (kind == 3) {
            val error = navigator as MutableState<String?>
            (entry as MutableState<Boolean>).value = false
            when (argument) {
                null -> (holder as () -> Any?).invoke()
                "cancelled" -> error.value = null
                else -> error.value = argument as String
            }
            return Unit
        }
        val scope = argument as DisposableEffectScope
        val shown = holder as MutableCollection<NavBackStackEntry>
        shown.add(entry as NavBackStackEntry)
        return scope.onDispose { shown.remove(entry) }
    }
}

/** Calls the current value of [currentOnEvent] each time the lifecycle reaches [event] (kind 0). */
class EventObserver(
    val kind: Int,
    val event: Lifecycle.Event,
    val currentOnEvent: MutableState<*>,
) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event) (currentOnEvent.value as () -> Unit)()
    }
}

/** Removes [observer] from the owner's lifecycle when the effect is disposed (kind 0). */
class ObserverDisposer(
    val kind: Int,
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
