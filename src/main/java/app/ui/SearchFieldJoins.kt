@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import app.main.SealState
import app.main.SessionHolder
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.boot.LongKeySerializersModuleBuilder
import app.main.NavTab
import app.navigation.AppNavigator
import app.toolbar.ToolbarSpec

/*
 * The pieces that SearchFieldContent (kind 0: a screen with a top bar and pull-to-refresh; kind 1: the main
 * scaffold with its tabs) calls and that no file held, written from its calls.
 */

/** The top bar's collapse on scroll: the title bar's [CollapsingTitleState] (its `behavior`). */
typealias AppBarScrollBehavior = CollapsingTitleState

/** The room glyph a top bar shows. */
typealias IconSpec = Glyph

/** `IconSpecs.from(source)`: the room (accent) of a tab's icon source. */
object IconSpecs {
    @JvmStatic fun from(route: String): Room = RouteResolver.resolve(route)
}

/** The top bar in compiled form: the title bar's row (back arrow, glyph, title, [actions]) over nothing. */
fun ScreenTopBar(
    title: String?,
    subtitle: String?,
    icon: IconSpec?,
    onBack: (() -> Unit)?,
    scrollBehavior: AppBarScrollBehavior?,
    toolbar: ToolbarSpec?,
    actions: ComposableLambda?,
    showRefresh: Boolean,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    TitleBarContent(
        Modifier,
        title.orEmpty(),
        icon ?: LocalGlyph.current,
        onBack,
        scrollBehavior,
        null,
        { actions?.invoke(currentComposer, 0) },
        onBack != null,
        null,
        title != null,
        {},
        PaddingValues(0.dp),
        LocalLayoutInfo.current,
        remember { mutableStateOf(true) },
    )
}

/** What runs a screen's refresh; the screen hands it on to [RefreshAction]. */
class RefreshController

/** The pull's refresh: runs [onRefresh] while refresh is [enabled]. */
class RefreshAction(
    private val enabled: Boolean,
    private val controller: RefreshController?,
    private val onRefresh: () -> Unit,
    private val state: MutableState<*>?,
) : () -> Unit {
    override fun invoke() {
        if (enabled) onRefresh()
    }
}

/** The pull's indicator: [refreshIndicator] at the top centre of the box, as [DualModeInvoker] kind 0 draws it. */
fun RefreshIndicatorContent(state: PullToRefreshState, refreshing: Boolean): DualModeInvoker =
    DualModeInvoker(state, refreshing, BoxScopeInstance.run { Modifier.align(Alignment.TopCenter) }, 0)

/** The pull's content: the screen's [content] with its [padding]. */
class RefreshContent(private val content: ComposableLambda, private val padding: PaddingValues?) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        content.invoke(padding, composer as Composer, 0)
    }
}

/** `t0.o_2.b`: the pull-to-refresh state's saver. */
val PullToRefreshStateImpl.Companion.b: Saver<PullToRefreshStateImpl, Float> get() = PullToRefreshStateImpl.Saver

/**
 * The app's scaffold in compiled form: [content] with [bottomBar] (when there is one) in the scaffold's bottom
 * slot.
 */
fun AppScaffold(modifier: Modifier, bottomBar: ComposableLambda?, content: ComposableLambda, composer: Composer, changed: Int) =
    compose(composer) {
        Scaffold(modifier, bottomBar = { bottomBar?.invoke(currentComposer, 0) }) { content.invoke(currentComposer, 0) }
    }

/** `DispatchLambda(6, navController)`: a tab's tap, opening the tab's route as the app navigator does. */
fun DispatchLambda(kind: Int, navController: NavHostController?): (Int) -> Unit = { index ->
    AppNavigator(navController!!).navigate(NavTab.entries[index].route.name(), LongKeySerializersModuleBuilder(21))
}

/** `o1.m_2.a(modifier, block)` for a block in compiled form: `modifier.clearAndSetSemantics(block)`. */
fun o1.m_2.a(modifier: Modifier, block: Function1<*, *>): Modifier =
    modifier.clearAndSetSemantics(block as SemanticsPropertyReceiver.() -> Unit)

/** The tab's icon source: its route's name, which [IconSpecs.from] resolves to the tab's room. */
val NavTab.iconSource: app.main.Route get() = route

/** A route's name. */
fun app.main.Route.resolve(): String = name()

/** The tab that the holder of the last selected tab keeps. */
var SessionHolder.tab: SealState
    get() = session
    set(value) {
        session = value
    }
