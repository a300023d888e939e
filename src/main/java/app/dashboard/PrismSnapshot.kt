/*
 * Holds one generated market snapshot as a single immutable value: the regime read with its tone
 * and disconfirming signal, breadth, the asset lists for movers, anomalies, leaders and the board,
 * plus insights and categories.
 */
package app.dashboard

import java.time.Instant

data class PrismSnapshot(
    val generatedAt: Instant,
    @JvmField
    val source: String,
    @JvmField
    val state: String,
    val sampleSize: Int,
    val regimeLabel: String,
    val regimeSummary: String,
    val regimeConfidence: String,
    val regimeTone: RegimeTone,
    val regimeDisconfirmingSignal: String,
    val breadth: MarketBreadth,
    val movers: List<MarketAsset>,
    val anomalies: List<MarketAsset>,
    val leaders: List<MarketAsset>,
    val insights: List<PrismInsight>,
    val board: List<MarketAsset>,
    val categories: List<String>,
    val leadShareOfCapPercent: Double,
    val boardTotal: Int,
    val breadthChanges: List<Double>,
)
