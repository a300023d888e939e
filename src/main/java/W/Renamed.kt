package W

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package W,
 * each pointing at the real class or member.
 */

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import v0.composeResult

object i {
    /** `animateFloatAsState(targetValue, animationSpec, label = label)`; defaults bits 2 and 4 are the threshold and listener. */
    @JvmStatic fun a(targetValue: Number, animationSpec: AnimationSpec<Float>, label: String, composer: Composer, changed: Int, defaults: Int): State<Float> =
        composeResult(composer) { animateFloatAsState(targetValue.toFloat(), animationSpec, label = label) }
}
