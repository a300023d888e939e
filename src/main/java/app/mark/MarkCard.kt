package app.mark

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.dashboard.MarketAsset
import app.quote.QuoteState
import app.ui.WalletAddressRoute
import com.ixrerio.world.design.stateLabel

/** The mark card's figures: the [asset] whose price it shows and the [quote] whose freshness mark it carries. */
data class MarkCard(val asset: MarketAsset, val quote: QuoteState)

/** Whether the mark card shows the glossary of its freshness mark; a tap on the mark row flips it. */
class MarkExplainState {
    var expanded: Boolean by mutableStateOf(false)
}

/** What each freshness mark means, word first, in the order the states are declared. */
object MarkGlossary {
    val terms: List<Pair<String, String>> = WalletAddressRoute.entries.map { state ->
        stateLabel(state) to when (state) {
            WalletAddressRoute.Live -> "Read from the provider just now."
            WalletAddressRoute.Cached -> "The last reading, held while a new one is not in."
            WalletAddressRoute.Unavailable -> "The provider did not answer; the figure is not updating."
            WalletAddressRoute.Disputed -> "The providers disagree on this figure."
            WalletAddressRoute.Demo -> "Sample figures from the server, not from a market provider."
        }
    }
}
