/*
 * Wraps a composable lambda as FlowRow content, ignoring the row scope and calling the lambda with
 * a zero mask unless the flags equal 16 while the composer skips.
 */
package app.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class FlowRowContentLambda(
    val content: ComposableLambda,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override operator fun invoke(flowRowScope: FlowRowScope, composer: Composer, int: Int) {
            if (((int and 17) != 16 || !composer.skipping)) {
                content.invoke(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
}
