/*
 * Serves as the composable content for two uses, chosen by kind. Kind 0 is built by the public
 * constructor and is the destination content that NavGraphLambda registers for each route. It
 * animates a scrim while the entry exits, pads for the top system bars and hosts
 * RouteScreenContent. Kind 1 is built by the internal constructor and is a lazy list item that
 * hands its six captured values to ScaffoldContent. Both constructors store their arguments in the
 * same six fields, and each branch casts the fields back by its own mapping.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.rewind.StoredBoard
import app.boot.FunctionReferenceAdapter
import app.mapping.ScaffoldContent
import app.quote.ChartModel
import app.board.StoredShape
import app.ui.Motion
import app.ui.ModifierBlocks
import app.ui.RoomIcon
import app.ui.RoomTheme
import app.ui.RouteResolver
import app.ui.compose
import java.time.Instant

/** The captured values mean different things for each [kind]. */
public class ComposeLambda private constructor(
    @JvmField public val kind: Int,
    @JvmField public val visibleState: Any?,
    @JvmField public val backStackState: Any?,
    @JvmField public val dismissState: Any?,
    @JvmField public val route: Any?,
    @JvmField public val navGraphBuilder: Any?,
    @JvmField public val navHostState: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Kind 1 stores board, shape, instant, f1, chart and f3 in the six fields in that order, and
     * the list branch passes them to ScaffoldContent in the same order.
     */
    internal constructor(
        board: StoredBoard,
        shape: StoredShape,
        instant: Instant,
        f1: FunctionReferenceAdapter,
        chart: ChartModel,
        f3: FunctionReferenceAdapter
    ) : this(
        1,
        board,
        shape,
        instant,
        f1,
        chart,
        f3
    )

    /**
     * Kind 0 stores sharedState in dismissState, navController in navGraphBuilder and viewModel in
     * navHostState, so the field names do not describe what they hold; the kind 0 branch casts
     * them back by this mapping.
     */
    public constructor(
        dismissing: State<*>,
        currentEntry: State<*>,
        route: Route,
        navController: NavHostController,
        viewModel: AppViewModel,
        sharedState: State<*>
    ) : this(
        0,
        dismissing,
        currentEntry,
        sharedState,
        route,
        navController,
        viewModel
    )

    /**
     * Kind 0 receives the animation scope, the back stack entry, the composer and the changed
     * flags. Every other kind takes the list item branch and receives the item scope, the item
     * index, the composer and the flags.
     */
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p0 as AnimatedContentScope
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                (p3 as Number).toInt()
                compose(composer) {
                    // Only the entry on top of the stack shows the scrim while it leaves.
                    val covered: Boolean = if (!((visibleState as State<*>).value as Boolean)) {
                        // When there is no current entry the id is null, which never equals
                        // entry.id, so covered stays false.
                        val top = (backStackState as State<*>).value as NavBackStackEntry?
                        top?.id == entry.id
                    } else {
                        // While visibleState holds true, no entry counts as covered, so the scrim
                        // target stays 0.
                        false
                    }
                    // The scrim starts fully opaque only for a covered entry that has already reached
                    // PostExit; otherwise it starts clear.
                    // Both the fade and the scrim share this tween, with arguments 240 and 0.
                    val spec = Motion.tween<Float>(240, 0)
                    // For example, when a covered entry leaves it moves from Visible to PostExit,
                    // so the target goes from 0 to 1 and the value climbs over the tween. An
                    // uncovered entry stays at 0.
                    val scrim = scope.transition.animateFloat({ spec }, "scrim") { state ->
                        if (state == EnterExitState.PostExit && covered) 1.0f else 0.0f
                    }
                    val background = RoomTheme.colors(currentComposer).background
                    val shade = RoomTheme.colors(currentComposer).scrim
                    // All three drawing steps read the same scrim state: the background painter
                    // runs behind the content, then the layer block applies, then the shade
                    // painter wraps the content's drawing.
                    val modifier = Modifier.fillMaxSize()
                        .drawBehind(ScrimPainter(scrim, background, 0))
                        .graphicsLayer(ModifierBlocks(5, scrim))
                        .drawWithContent(ScrimPainter(scrim, shade, 1))
                    val insets = WindowInsets.statusBars.union(WindowInsets.displayCutout)
                    // Only the top edge of the status bar and cutout union is padded, so the side
                    // and bottom insets are left to the screen.
                    val padded = modifier.windowInsetsPadding(insets.only(WindowInsetsSides.Top))
                    Box(padded, contentAlignment = Alignment.TopStart) {
                        // The screen is hosted under the value resolved from the destination's
                        // route pattern, and RouteScreenContent is invoked directly with changed
                        // flags of 0.
                        RoomIcon(RouteResolver.resolve(entry.destination.route)) {
                            RouteScreenContent(
                                route as Route,
                                entry,
                                navGraphBuilder as NavHostController,
                                navHostState as AppViewModel,
                                dismissState as State<*>
                            ).invoke(currentComposer, 0)
                        }
                    }
                }
                return Unit
            }

            else -> {
                p0 as LazyItemScope
                (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // The item is skipped only when flag bit 0x80 is set, bit 0x01 is clear and the
                // composer can skip. For example, 128 may skip, while 129 or 0 always composes.
                if ((changed and 0x81) == 128) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                compose(composer) {
                    ScaffoldContent(
                        visibleState as StoredBoard,
                        backStackState as StoredShape,
                        dismissState as Instant,
                        route as FunctionReferenceAdapter,
                        navGraphBuilder as ChartModel,
                        navHostState as FunctionReferenceAdapter,
                    )
                }
                return Unit
            }
        }
    }
}
