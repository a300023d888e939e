/*
 * Draws a content slot as a Column: the modifier is clipped to the shape and filled with the start
 * state's background. A border in the end state's role color is added only when that state is
 * bordered, and padding goes inside both before the content runs in the Column's scope.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

class ContentSlotLambda(
    val modifier: Modifier,
    val shape: Shape,
    val startState: VoltageRoles,
    val endState: VoltageRoles,
    val padding: PaddingValues,
    val content: ComposableLambda,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, int: Int) = compose(composer) {
            // The body runs unless the masked change flags equal 2 while the composer is skipping;
            // in that case the whole group is skipped.
            if (((int and 3) != 2 || !composer.skipping)) {
                val filled = modifier.clip(shape).background(startState.background, shape)
                val outline = if (endState.bordered) {
                    Modifier.border(Dimens.borderWidth, RoleColors.border(endState), shape)
                } else {
                    Modifier
                }
                // Padding comes after the border, so it insets the content from the outline.
                Column(modifier = filled.then(outline).padding(padding)) {
                    content.invoke(this, composer, 6)
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
}
