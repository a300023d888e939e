/*
 * Runs one reveal step in a coroutine: it animates the value to 1 with a 420 duration spec, then
 * sets the flag.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Animates [animatable] to 1 once, then marks [state] as shown. */
class VisibilityAnimation(
  private val animatable: Animatable<Float, AnimationVector1D>,
  private val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Once the flag is true, later calls return at once, so the animation runs only once per
    // state.
    if (!state.value) {
      animatable.animateTo(1.0f, ThemeDefaults.createAnimatedSpec(420, 0))
      state.value = true
    }
  }
}
