package app.movers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.mapping.titledSection
import app.quote.QuoteState
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import com.ixrerio.world.design.FreshnessStamp

/** The movers' lists. */
object MoverSections {
    /**
     * A titled list of [movers] under [title] and [subtitle], with the freshness of [quote] beside the
     * title; each row shows the asset's symbol and name, then [trailing], and a tap hands the asset to
     * [onSelect]. Compiled form, for callers that hold a [composer].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun MoverList(
        title: String,
        subtitle: String,
        movers: List<*>,
        quote: QuoteState,
        onSelect: (Any?) -> Unit,
        trailing: @Composable (MarketAsset) -> Unit,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            titledSection(title, subtitle) { FreshnessStamp(quote) }
            for (asset in movers as List<MarketAsset>) {
                Row(
                    Modifier.fillMaxWidth().clickable { onSelect(asset) }.padding(vertical = Spacing.xs),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(asset.symbol, color = RoomTheme.colors.textPrimary)
                        Text(asset.name, color = RoomTheme.colors.textTertiary, maxLines = 1)
                    }
                    trailing(asset)
                }
            }
        }
    }
}
