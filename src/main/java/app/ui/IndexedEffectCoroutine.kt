/*
 * Runs owner's float animation to 1.0, using a spec that ThemeDefaults builds from 240 and index.
 * It suspends until the animation ends or is cancelled.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

internal class IndexedEffectCoroutine(
    private val owner: Animatable<Float, AnimationVector1D>,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animateTo(
            targetValue = 1.0f,
            animationSpec = ThemeDefaults.createAnimatedSpec(
                240,
                index,
            ),
        )
    }
}
