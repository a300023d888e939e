@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package t0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.material3.pulltorefresh classes
 * and members under renamed (R8-style) names in package t0, each pointing at the real class or member of
 * material3 1.4.0.
 */

import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl

/** `t0.o_2`: the pull-to-refresh state (`rememberPullToRefreshState` creates this class). */
typealias o_2 = PullToRefreshStateImpl

/** `state.a()`: `distanceFraction`. */
fun PullToRefreshStateImpl.a(): Float = distanceFraction
