package app.lambda

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.lambda,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.ui.composeResult

/** `ComposableLambda`: the runtime's composable lambda. */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    /** `rememberComposableLambda(key, true, block)`. */
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composeResult(composer) { rememberComposableLambda(key, true, block) }
}
