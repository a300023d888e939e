/*
 * Animates the given value on each press, and back to rest on each release or cancel, by
 * collecting the source's interactions with a StateEventCollector.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Collects the interactions of the source, animating on each press and release. */
internal object CollectFlowCoroutine {
    suspend fun run(
        scope: CoroutineScope,
        interactionSource: MutableInteractionSource,
        snap: Boolean,
        animatable: Animatable<Float, AnimationVector1D>,
    ) {
        // The job holder starts empty and is shared with the collector, so a release can wait for
        // the latest press animation to finish. Collection suspends until the calling coroutine is
        // cancelled.
        val pressJob = Ref.ObjectRef<Job?>()
        interactionSource.interactions.collect(StateEventCollector(pressJob, scope, snap, animatable))
    }
}
