/*
 * Renders content for a swipe target as a composable function of scope, target, composer and
 * change flags. Normally the passed target is rendered unchanged. While the visible flag is false
 * and the held item is not the swipe state's current item, the target is replaced by the last
 * equal entry in the list. A target that has left the list therefore renders nothing. A non-null
 * result is wrapped in a composable lambda and passed, with the render context, to
 * UiSupport.provideServices.
 */
package ui.swipe

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.ComposableLambdas
import app.compose.ComposableScope
import app.uikit.UiSupport
import app.render.RenderContext
import app.swipe.SwipeAnimationState
import app.ui.ContentLambda2
import app.ui.components.FourArgFunction
import ui.list.ListItem

internal class LastItemContentRenderer(
    private val swipeState: SwipeAnimationState,
    private val item: ListItem,
    private val renderContext: RenderContext,
    private val visibleState: MutableState<Boolean>,
    private val itemsState: State<List<ListItem>>
) : FourArgFunction<ComposableScope, ListItem?, Composer, Int, Unit> {
    override fun invoke(scope: ComposableScope, target: ListItem?, composer: Composer, changed: Int) {
        val isTargetCurrentItem = swipeState.currentItem.value == item
        var resolvedTarget = target
        // While not visible, only render a target that is still in the list
        if (!visibleState.value && !isTargetCurrentItem) {
            // With equality matching, this yields the target itself, or null when no list entry
            // equals it.
            resolvedTarget = itemsState.value.lastOrNull { it == target }
        }
        val safeItem = resolvedTarget
        if (safeItem != null) {
            val lambdaContent: ComposableLambda = ComposableLambdas.composableLambda(
                key = -1263531443,
                composableLambda = ContentLambda2(2, safeItem, scope),
                composer = composer
            )
            UiSupport.provideServices(
                item = safeItem,
                value = renderContext,
                safe = lambdaContent,
                composer = composer,
                changed = 384
            )
        }
    }
}
