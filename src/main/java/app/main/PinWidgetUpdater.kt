package app.main

import android.content.Context
import androidx.compose.runtime.MutableState
import app.market2.MarketViewModel
import app.navigation.AppNavigator
import app.quote.AlertResult
import app.routing.navigateTo
import app.timing.isStale
import com.ixrerio.world.widget.PinOffer
import com.ixrerio.world.widget.WidgetPin
import java.time.Instant

/**
 * Dispatches over [index] ->
 * - 0: opens the portfolio for the chain in [context] and the address in [chain].
 * - 1: reloads stale market data and publishes the current widget pin offer.
 */
class PinWidgetUpdater(
    val target: Any?,
    val context: Any?,
    val chain: Any?,
    val index: Int,
) : Function0<Unit> {
    /**
     * The cast of chain to MutableState<PinOffer?> is not checked for its type argument at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> {
                val navigator = target as AppNavigator
                // For index 0, context holds the chain and chain holds the address.
                navigator.navigateTo("portfolio?chain=${context as String}&address=${chain as String}")
            }
            else -> {
                val now = Instant.now()
                val m = target as MarketViewModel
                // The conditions short-circuit, so readingState is cast only when loaded and not
                // connected; the pin offer is published whether or not a reload starts.
                if (m.loaded && !m.connectedState.value && (m.readingState.value as AlertResult).isStale(now)) m.reload()
                (chain as MutableState<PinOffer?>).value = WidgetPin.offer(context as Context)
            }
        }
    }
}
