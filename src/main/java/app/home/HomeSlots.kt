package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.dashboard.MarketAsset
import app.quote.UsdFormat
import app.ui.RoomTheme
import app.ui.Spacing
import java.util.Locale

/** Slots of the home screen's lists. */
object HomeSlots {
    /** A mover row's end: its price and its 24 hour move, signed, in the up or down tone. */
    val moverTrailing: @Composable (MarketAsset) -> Unit = { asset ->
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
            Text(UsdFormat.formatUsd(asset.priceUsd), color = RoomTheme.colors.textPrimary)
            Text(
                String.format(Locale.US, "%+.2f%%", asset.change24hPercent),
                color = if (asset.change24hPercent >= 0) RoomTheme.colors.up.fill else RoomTheme.colors.down.fill,
            )
        }
    }
}

/**
 * A mover's click: opens its asset through [onOpen] with the asset's chain and address. [kind] names
 * the list that built it (0: the biggest moves).
 */
@Suppress("UNCHECKED_CAST")
class OpenSymbolAction(
    private val onOpen: (Any?, Any?) -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(asset: Any?) {
        asset as MarketAsset
        onOpen(asset.chain, asset.address)
    }
}
