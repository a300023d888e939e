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
 */
class UiEventHandler(
    private val holder: Any?,
    private val entry: NavBackStackEntry,
    private val navigator: Any?,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val shown = holder as MutableCollection<NavBackStackEntry>
        shown.add(entry)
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
