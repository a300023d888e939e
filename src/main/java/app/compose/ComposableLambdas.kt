package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import app.ui.composeResult

/** The runtime's composable lambdas, as the unlock screen's content (app.main.UnlockScreenContent) names them. */
object ComposableLambdas {
    /**
     * `composableLambda(key, block, composer)`: `rememberComposableLambda(key, true, block)`, as a content of no
     * argument (a function of the composer and its changed flags, which Java hands to a composable's content).
     */
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): (Composer, Int) -> Unit =
        composeResult(composer) {
            val lambda = rememberComposableLambda(key, true, block)
            remember(lambda) { Content(lambda) }
        }

    /** A composable lambda of no argument. */
    private class Content(private val lambda: ComposableLambda) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            lambda.invoke(composer, changed)
        }
    }
}
