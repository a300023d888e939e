package V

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
