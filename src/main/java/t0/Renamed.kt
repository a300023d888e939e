@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package t0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.material3.pulltorefresh classes
 * and members under renamed (R8-style) names in package t0, each pointing at the real class or member of
 * material3 1.4.0.
 */

import app.ui.composableAs
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose

/** `t0.o_2`: the pull-to-refresh state (`rememberPullToRefreshState` creates this class). */
typealias o_2 = PullToRefreshStateImpl

/** `t0.o_2.b`: its saver. */
val PullToRefreshStateImpl.Companion.b: Saver<PullToRefreshStateImpl, Float> get() = this.Saver

/** `state.a()`: `distanceFraction`. */
fun PullToRefreshStateImpl.a(): Float = distanceFraction

/** `t0.c_2.K`: the state's initial value, `{ PullToRefreshStateImpl() }`. */
object c_2 {
    @JvmField val K: () -> PullToRefreshStateImpl = { PullToRefreshStateImpl() }
}

/** `t0.d_2.a(...)`: `PullToRefreshBox(isRefreshing, onRefresh, modifier, state, contentAlignment, indicator, content)`. */
object d_2 {
    @JvmStatic fun a(
        isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier?, state: PullToRefreshState, contentAlignment: Alignment?,
        indicator: Any, content: Any, composer: Composer, changed: Int,
    ) = compose(composer) {
        PullToRefreshBox(
            isRefreshing, onRefresh, modifier ?: Modifier, state, contentAlignment ?: Alignment.TopStart,
            indicator.composableAs<@Composable BoxScope.() -> Unit>(), content = content.composableAs<@Composable BoxScope.() -> Unit>(),
        )
    }
}
