package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import app.ui.TabularTextStyles
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.dashboard.Momentum
import app.quote.AlertResult
import app.quote.UsdFormat
import app.ui.CommitEventSink
import app.ui.LocalHaptics
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.util.Locale

/** Side padding of a live board row's card, in dp. */
internal const val cardHorizontalPadding = 16f

/** Width of a row's leading slot (the indicator and its gap), in dp. */
internal const val leadingSlotWidth = 12f

/** Width of a row's price column, in dp; a wider price takes the sparkline's slot. */
internal const val priceColumnWidth = 72f

/** Width of a row's sparkline slot, in dp. */
internal const val sparklineWidth = 48f

/** Width of the rank badge column, in dp. */
@Suppress("UNUSED_PARAMETER")
internal fun badgeColumnWidth(composer: Composer): Float = 24f

/** Width of a row's trailing slot (the trend mark), in dp. */
@Suppress("UNUSED_PARAMETER")
internal fun trailingSlotWidth(composer: Composer): Float = 24f

/** A board asset's risk, shown by the row's indicator. */
internal val MarketAsset.indicator: String get() = riskLevel

/** A board asset's price in USD. */
internal val MarketAsset.price: Double get() = priceUsd

/** A board asset's 24 hour move, in percent. */
internal val MarketAsset.change: Double get() = change24hPercent

/** A board asset's recent prices. */
internal val MarketAsset.sparkline: List<Double> get() = series

/** A board asset's momentum, shown by the row's trend mark. */
internal val MarketAsset.signal: Momentum get() = momentum

/** The compact row's summary under its header: price, 24 hour move and score. */
@Suppress("UNUSED_PARAMETER")
internal fun assetSummary(item: MarketAsset, status: AlertResult, percent: Double?, composer: Composer, changed: Int) = compose(composer) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        Text(UsdFormat.formatUsd(item.priceUsd), color = RoomTheme.colors.textPrimary)
        Text(
            String.format(Locale.US, "%+.2f%%", item.change24hPercent),
            color = if (item.change24hPercent >= 0) RoomTheme.colors.up.fill else RoomTheme.colors.down.fill,
        )
        Text("Score ${item.prismScore}", color = RoomTheme.colors.textSecondary)
    }
}

/**
 * The open row's detail: its read, risk and what to check next, then its Watch, Case and Open
 * actions, in one row where the width allows (AdaptiveRowContent); [enabled] is not read.
 */
@Suppress("UNUSED_PARAMETER")
internal fun detailContent(
    item: MarketAsset,
    status: AlertResult,
    enabled: Boolean,
    onOpen: () -> Unit,
    onWatch: () -> Unit,
    onOpenCase: () -> Unit,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        if (item.read.isNotBlank()) Text(item.read, color = RoomTheme.colors.textSecondary)
        Text("${item.riskLevel} risk \u00b7 score ${item.prismScore}", color = RoomTheme.colors.textSecondary)
        if (item.nextCheck.isNotBlank()) Text(item.nextCheck, color = RoomTheme.colors.textTertiary)
        val host = LocalHaptics.current as CommitEventSink
        // The widest label sets how much room each action needs (AdaptiveRowContent).
        val measurer = rememberTextMeasurer()
        val itemWidth = with(LocalDensity.current) {
            listOf("Watch", "Case", "Open").maxOf { measurer.measure(it, TabularTextStyles.label).size.width }.toDp()
        }
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            AdaptiveRowContent(itemWidth, item, host, onWatch, onOpenCase, onOpen)
        }
    }
}
