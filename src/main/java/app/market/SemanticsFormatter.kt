/*
 * Maps one value per kind for semantics and display. Some kinds mark a semantics node as a polite
 * live region or a heading, and others turn numbers, scores and plan results into strings. A few
 * pull a field out of a chart point or rank a signal. Kinds 0, 1, 18 and 26 return Unit and ignore
 * their argument.
 */
package app.market

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import app.chart.ChartLine
import app.chart.ChartMath
import app.dashboard.InvestigationSignal
import app.dashboard.Momentum
import app.quote.PlannerResult
import app.quote.UsdFormat
import com.ixrerio.world.data.remote.dto.ChartPointDto
import com.ixrerio.world.widget.PulseWidget
import java.util.Locale

class SemanticsFormatter(val kind: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        // Gives a rank for ordering signals: actionable 0, then unresolved 1, then the rest 2.
        2 -> (v as InvestigationSignal).let { if (it.isActionable) 0 else if (it.isUnresolved) 1 else 2 }
        3 -> { (v as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite; Unit }
        // A negative amount keeps its sign after the dollar, e.g. -2_500_000.0 reads "$-2.5M".
        4 -> formatUsdMillions(v as Double)
        // A true minus sign (U+2212), not a hyphen, precedes negatives; zero gets no sign.
        5 -> (v as Double).let { val d = it.toDouble(); (if (d > 0) "+" else if (d < 0) "−" else "") + UsdFormat.formatCompactUsd(Math.abs(d)) }
        6 -> String.format(Locale.US, "%,d", v as Int)
        7 -> String.format(Locale.US, "%.1f%%", v as Double)
        8 -> String.format(Locale.US, "%.1f percent of market cap", v as Double)
        9 -> (v as Momentum).name
        // Even kinds from 10 to 16 give the compact form, and the next odd kind gives the same
        // value in words.
        10 -> "${v as Int} / 100"
        11 -> "${v as Int} out of 100"
        12 -> "${v as Int} / 100"
        13 -> "${v as Int} out of 100"
        14 -> "${v as Int} / 100"
        15 -> "${v as Int} out of 100"
        16 -> "${v as Int}%"
        17 -> "${v as Int} percent"
        18 -> Unit
        // flattenValues must not be empty, since last() throws on an empty list.
        19 -> (v as ChartLine).let { "${it.label} from 100 to ${ChartMath.formatOneDecimal(it.flattenValues.last())}" }
        20 -> (v as ChartPointDto).index
        21 -> (v as ChartPointDto).price
        22 -> UsdFormat.formatCurrency((v as PlannerResult).high)
        23 -> UsdFormat.formatCurrency((v as PlannerResult).low)
        24 -> String.format(Locale.US, "%.2f", (v as PlannerResult).ratio)
        25 -> UsdFormat.formatCurrency((v as PlannerResult).mid)
        26 -> Unit
        27 -> { (v as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite; Unit }
        28 -> PulseWidget.encodeRows(listOf(v as PulseWidget.Companion.WidgetRow))
        else -> (v as SemanticsPropertyReceiver).heading()
    }
}

/** A USD amount in millions: 12_300_000.0 reads "$12.3M". */
internal fun formatUsdMillions(value: Double): String = String.format(Locale.US, "$%.1fM", value / 1_000_000.0)

/** The plan's upside (its reward), downside (the amount at risk) and the position's value. */
private val PlannerResult.high: Double get() = reward
private val PlannerResult.low: Double get() = riskAmount
private val PlannerResult.mid: Double get() = positionValue
