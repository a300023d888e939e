package app.composition

import androidx.compose.runtime.internal.composableLambdaInstance

/** `ComposableLambda(key, block, tracked)`: the runtime's composable lambda instance over [block]. */
fun ComposableLambda(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda =
    composableLambdaInstance(key, tracked, block)
