/*
 * Supplies the pop enter and pop exit transitions for a navigation host and, through a separate
 * constructor, a keyboard-action callback that submits a form. kind selects the behaviour, and
 * first and second hold untyped arguments whose meaning depends on it: the controller and
 * PressEntryCache for kinds 0 and 1, and the form and submit callback for the form mode. The pop
 * branches mirror the forward transitions. They look up the origin cached under the entry being
 * popped and morph back toward it, or else fall back to transitionFor with the pop flag set.
 */
package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.forms.FormState
import app.ui.Motion
import app.uikit.UiSupport

class NavHostExitTransition : (Any?) -> Any? {
    val kind: Int
    /**
     * Holds a NavHostController in the pop modes and a FormState in the form mode; second likewise
     * holds the PressEntryCache or the submit callback.
     */
    val first: Any?
    val autoFade: Boolean
    val second: Any?

    constructor(form: FormState, autoFade: Boolean, onSubmit: () -> Unit) {
        this.kind = 2
        this.first = form
        this.autoFade = autoFade
        this.second = onSubmit
    }

    /**
     * kind should be 0 or 1 here, because any other value reaches the form branch, whose cast of
     * the controller to FormState fails.
     */
    constructor(autoFade: Boolean, navController: NavHostController, cache: PressEntryCache, kind: Int) {
        this.kind = kind
        this.autoFade = autoFade
        this.first = navController
        this.second = cache
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        var origin: TransformOrigin? = null
        when (kind) {
            // Pop enter: none when the controller's current entry is the initial one
            0 -> {
                val scope = argument as AnimatedContentTransitionScope<NavBackStackEntry>
                // Without autoFade, a pop whose initial entry is still the controller's current
                // entry gets no enter animation at all.
                if (!autoFade) {
                    val initial = scope.initialState
                    val current = (first as NavHostController).currentBackStackEntry
                    if (current?.id == initial.id) {
                        return EnterTransition.None
                    }
                }
                val initial = scope.initialState
                val targetRoute = routeOf(scope.targetState)
                if (useMorph(autoFade, isMorphable(routeOf(initial)), isMorphable(targetRoute))) {
                    // The lookup uses the popped (initial) entry's id, the same key the forward
                    // enter transition uses for the entry it opened.
                    origin = (second as PressEntryCache).getEntry(initial.id)
                }
                return if (origin != null) {
                    // Returned under the same lookup as the scale-out in the pop exit branch.
                    MorphEnter
                } else {
                    UiSupport.enterTransition(
                        transitionFor(routeOf(scope.initialState), routeOf(scope.targetState), true, autoFade),
                    )
                }
            }
            // Pop exit: scale back toward the cached origin of the initial entry
            1 -> {
                val scope = argument as AnimatedContentTransitionScope<NavBackStackEntry>
                if (!autoFade) {
                    val initial = scope.initialState
                    val current = (first as NavHostController).currentBackStackEntry
                    if (current?.id == initial.id) {
                        // This is the same guard as in pop enter, but it returns NoExit instead of
                        // EnterTransition.None.
                        return NoExit
                    }
                }
                val initial = scope.initialState
                val targetRoute = routeOf(scope.targetState)
                if (useMorph(autoFade, isMorphable(routeOf(initial)), isMorphable(targetRoute))) {
                    origin = (second as PressEntryCache).getEntry(initial.id)
                }
                return if (origin != null) {
                    // The popped screen shrinks to 90% toward the origin it grew from, and the
                    // fade has its own timing.
                    scaleOut(animationSpec = Motion.tween(240, 0), targetScale = 0.9f, transformOrigin = origin) +
                        fadeOut(animationSpec = Motion.tween(140, 100))
                } else {
                    UiSupport.exitTransition(
                        transitionFor(routeOf(scope.initialState), routeOf(scope.targetState), true, autoFade),
                    )
                }
            }
            // Keyboard action: submit when the form allows it
            else -> {
                // When autoFade is true, the submit callback never runs, even if the form can
                // submit.
                if ((first as FormState).canSubmit() && !autoFade) {
                    (second as () -> Unit).invoke()
                }
                // Unit is returned in every case, so the caller gets a value whether or not a
                // submit happened.
                return Unit
            }
        }
    }
}
