@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package n0

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package n0 (market group's rows).
 */

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * `n0.B_2(animatable, target, null)`: the magnifier's suspend block that animates [animatable] to the offset
 * packed in [target] with the magnifier's spring.
 */
fun B_2(animatable: W.e_2, target: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    (animatable as Animatable<Offset, AnimationVector2D>).animateTo(Offset(target), MagnifierSpringSpec)
}
