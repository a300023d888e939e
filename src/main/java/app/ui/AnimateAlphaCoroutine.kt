package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class AnimateAlphaCoroutine(
    val enabled: Boolean,
    val alphaAnim: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // When enabled, alpha jumps straight to 1. Otherwise it animates to 1 with
        // a 140 ms tween.
        if (this.enabled) {
            this.alphaAnim.snapTo(1.0f)
        } else {
            this.alphaAnim.animateTo(1.0f, ThemeDefaults.createAnimatedSpec(140, 0))
        }
    }
}
