package app.effects

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import app.ui.compose

/*
 * The lifecycle effect LambdaDispatcher (kind 0) restarts, under the object name it calls.
 */

object EntityDetails {
    /** Runs [onEvent] each time [lifecycleOwner] reaches [event] ([LifecycleEventEffect]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun eventEffect(event: Lifecycle.Event, lifecycleOwner: LifecycleOwner, onEvent: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { LifecycleEventEffect(event, lifecycleOwner, onEvent) }
}
