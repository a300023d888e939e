/*
 * Turns press interactions into animation jobs. A press launches the press animation and stores
 * its job in the shared holder. A release or cancel launches a settle that first waits for that
 * job. Other interactions are ignored.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Starts the press animation on press and settles it back on release or cancel. */
class StateEventCollector(
    val pressJob: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val snap: Boolean,
    val animatable: Animatable<Float, AnimationVector1D>,
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Press) {
            // A newer press replaces the stored job, so a later release waits only for the latest
            // press.
            pressJob.element = scope.launch { pressAnimation(snap, animatable) }
        } else if (value is PressInteraction.Release || value is PressInteraction.Cancel) {
            // Both animations are launched rather than awaited, so emit returns at once and
            // collection keeps up with new interactions.
            scope.launch { slideAnimation(pressJob, snap, animatable) }
        }
    }
}
