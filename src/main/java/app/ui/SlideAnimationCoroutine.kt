package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Waits for the press animation to finish, then brings the animatable back to rest. */
internal suspend fun CoroutineScope.slideAnimation(
    pressJob: Ref.ObjectRef<Job?>,
    snap: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    // Waiting on the press job lets the press animation finish before settling. With no job
    // stored, nothing is awaited.
    pressJob.element?.join()
    if (snap) {
        animatable.snapTo(0.0f)
    } else {
        animatable.animateTo(0.0f, spring(dampingRatio = 0.8f, stiffness = SlideStiffness))
    }
}

/** Brings the animatable to its pressed end, at once when [snap]. */
internal suspend fun pressAnimation(snap: Boolean, animatable: Animatable<Float, AnimationVector1D>) {
    if (snap) {
        animatable.snapTo(1.0f)
    } else {
        animatable.animateTo(1.0f, spring(dampingRatio = 0.8f, stiffness = SlideStiffness))
    }
}
