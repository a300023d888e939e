@file:Suppress("ClassName")

package androidx.compose.animation

/*
 * Compatibility layer: the names the bottom bar (app.main.NavBarContent) uses in package
 * androidx.compose.animation, each pointing at the real member.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.lambdas.ContentLambda
import app.motion.VisibleState
import app.transition.EnterRegistry
import app.transition.ExitRegistry
import app.ui.compose

object b_2 {
    /** `b(state, modifier, enter, exit, label, content, composer, changed)`: `AnimatedVisibility(visibleState, ...)`. */
    @JvmStatic fun b(
        visibleState: VisibleState,
        modifier: Modifier?,
        enter: EnterRegistry,
        exit: ExitRegistry,
        label: String,
        content: ContentLambda,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        AnimatedVisibility(visibleState.state, modifier ?: Modifier, enter.transition, exit.transition, label) {
            content(this, currentComposer, 0)
        }
    }
}
