/*
 * Suspends while animating the progress value up to 1 with a theme spec, returning at once when it
 * is already 1 or more.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun ProgressAnimator(progress: Animatable<Float,AnimationVector1D>) {
    if (progress.value < 1f) {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = ThemeDefaults.createAnimatedSpec(380, 0)
        )
    }
}
