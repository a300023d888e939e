@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")

package t0

/*
 * Compatibility layer, continued: pull-to-refresh statics under their renamed (R8-style) names in package t0,
 * as SearchFieldContent calls them, each pointing at the real member of material3 1.4.0.
 */

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose

/** `t0.c_2.K`: the initializer that `rememberPullToRefreshState` remembers, a new state. */
object c_2 {
    @JvmField val K: () -> PullToRefreshStateImpl = { PullToRefreshStateImpl() }
}

/** `t0.d_2.a(...)`: `PullToRefreshBox(isRefreshing, onRefresh, modifier, state, indicator = indicator, content = content)`. */
@OptIn(ExperimentalMaterial3Api::class)
object d_2 {
    @JvmStatic fun a(
        refreshing: Boolean,
        onRefresh: () -> Unit,
        modifier: Modifier?,
        state: PullToRefreshState,
        contentAlignment: Any?,
        indicator: Any,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        PullToRefreshBox(
            refreshing,
            onRefresh,
            modifier ?: Modifier,
            state,
            indicator = indicator as @Composable BoxScope.() -> Unit,
            content = content as @Composable BoxScope.() -> Unit,
        )
    }
}
