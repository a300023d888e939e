package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The app's motion: the specs and the reduced-motion flag of [ThemeDefaults], under the names the
 * screens use. A mask with bit 2 set gives the longer 240 ms tween, any other 140 ms; reduced
 * motion snaps.
 */
object Motion {
    /** A tween of [duration] ms after [delay] ms with the press easing. */
    fun <T> tween(duration: Int, delay: Int): FiniteAnimationSpec<T> = ThemeDefaults.createAnimatedSpec(duration, delay)

    /** The spec for [mask], or a snap when [reduced]. */
    fun <T> tween(mask: Int, reduced: Boolean): FiniteAnimationSpec<T> = ThemeDefaults.createSpec(mask, reduced)

    /** Whether animations are off, for callers in compiled form. */
    fun reduceMotion(composer: Composer): Boolean = ThemeDefaults.currentDefault(composer)

    fun isReducedMotion(composer: Composer): Boolean = ThemeDefaults.currentDefault(composer)
}

/** The motion under the name some screens use. */
typealias MotionTokens = Motion

/** The spec for [mask], or a snap when [reduced]. */
fun <T> motionSpec(mask: Int, reduced: Boolean): FiniteAnimationSpec<T> = ThemeDefaults.createSpec(mask, reduced)

/** Whether animations are off: the system's animator duration scale is 0. */
@Composable
@ReadOnlyComposable
fun reducedMotion(): Boolean = ThemeDefaults.DefaultLocal.current

@Composable
@ReadOnlyComposable
fun rememberReducedMotion(): Boolean = ThemeDefaults.DefaultLocal.current

@Composable
@ReadOnlyComposable
fun prefersReducedMotion(): Boolean = ThemeDefaults.DefaultLocal.current
