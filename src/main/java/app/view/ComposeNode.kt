package app.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.quote.UsdFormat
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import java.util.Locale

/** Composable pieces the content slots place. */
object ComposeNode {
    /** One row per mover: its symbol and name, then its price and 24-hour change. */
    @Composable
    fun TopMovers(movers: List<MarketAsset>) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            for (asset in movers) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    Column(Modifier.weight(1f)) {
                        Text(asset.symbol, color = RoomTheme.colors.textPrimary, style = TabularTextStyles.title)
                        Text(asset.name, color = RoomTheme.colors.textTertiary, maxLines = 1, style = TabularTextStyles.caption)
                    }
                    Column {
                        Text(UsdFormat.formatUsd(asset.priceUsd), color = RoomTheme.colors.textPrimary)
                        Text(
                            String.format(Locale.US, "%+.2f%%", asset.change24hPercent),
                            color = if (asset.change24hPercent >= 0) RoomTheme.colors.up.fill else RoomTheme.colors.down.fill,
                        )
                    }
                }
            }
        }
    }
}
