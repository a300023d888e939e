/*
 * Builds four label functions for a market snapshot in a fixed order: asset count, up and down
 * breadth, compact USD 24h volume, and median 24h move. Each result passes through the caller's
 * format function.
 */
package app.market2

import app.mapping.formatCountDefault
import app.dashboard.PrismSnapshot
import app.quote.UsdFormat
import app.ui.components.AppComponents

internal fun buildSegmentStrings(format: (String) -> String): List<(PrismSnapshot) -> String> = listOf(
    { snapshot -> format(formatCountDefault(count = snapshot.sampleSize, itemName = "asset")) },
    { snapshot -> format("${snapshot.breadth.positive} up, ${snapshot.breadth.negative} down") },
    { snapshot -> format("${UsdFormat.formatCompactUsd(snapshot.breadth.totalVolume24hUsd)} traded") },
    { snapshot -> format("median move ${AppComponents.formatPercentChange(snapshot.breadth.median24hPercent)}") },
)
