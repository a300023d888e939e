package V

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import O0.colorOf
import app.ui.composeResult

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.animation classes under renamed
 * (R8-style) names in package V, each pointing at the real class of animation 1.10.5.
 */

/** `V.B_2`: the animated-visibility scope. */
typealias B_2 = androidx.compose.animation.AnimatedVisibilityScope

/** `V.k_2`: the animated-content scope. */
typealias k_2 = androidx.compose.animation.AnimatedContentScope

/** `V.F_2`: the enter/exit state (`PreEnter`, `Visible`, `PostExit`). */
typealias F_2 = androidx.compose.animation.EnterExitState

/** `V.p_2`: the animated-content transition scope. */
typealias p_2<S> = androidx.compose.animation.AnimatedContentTransitionScope<S>

/** `scope.c()`: `targetState`. */
fun <S> androidx.compose.animation.AnimatedContentTransitionScope<S>.c(): S = targetState

object Z_2 {
    /** `animateColorAsState(targetValue, animationSpec, label)`. */
    @JvmStatic fun a(targetValue: Any?, animationSpec: AnimationSpec<Color>, label: String, composer: Composer): State<Color> =
        composeResult(composer) { animateColorAsState(colorOf(targetValue), animationSpec, label) }
}
