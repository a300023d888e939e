@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.runtime.internal classes and
 * members (composable lambdas) under renamed (R8-style) names in package D0, each pointing at the real class
 * or member of Compose runtime 1.10.5.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import app.ui.composeResult

/** `D0.g_2`: a composable lambda. */
typealias g_2 = ComposableLambda

/** `D0.g_2(key, block, tracked)`: `ComposableLambdaImpl(key, tracked, block)` (R8 put the block second). */
fun g_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

/** `D0.h_2.e(key, block, composer)`: `rememberComposableLambda(key, tracked = true, block)`. */
object h_2 {
    @JvmStatic fun e(key: Int, block: Any, composer: Composer): ComposableLambda =
        composeResult(composer) { rememberComposableLambda(key, true, block) }
}
