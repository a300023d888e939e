package app.lambdas

/*
 * Compatibility layer: the names the bottom bar (app.main.NavBarContent) uses in package app.lambdas.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.ui.composeResult

/** `ContentLambda`: a composable lambda of one argument, `ComposableLambda` (an interface of the runtime's own class, so held). */
class ContentLambda(@JvmField val lambda: ComposableLambda) : (Any?, Composer, Int) -> Any? by lambda

object ComposableLambdas {
    /** `composableLambda(key, block, composer)`: `rememberComposableLambda(key, true, block)`. */
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ContentLambda =
        ContentLambda(composeResult(composer) { rememberComposableLambda(key, true, block) })
}
