/*
 * Sets a node's accessibility content description to one sentence naming the label and the low and
 * high bounds, each formatted by UsdFormat.formatUsd.
 */
package app.market

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.quote.UsdFormat

class PriceRangeSemantics(val label: String, val low: Double, val high: Double) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = (v as SemanticsPropertyReceiver).let {
        val lo = UsdFormat.formatUsd(low)
        val hi = UsdFormat.formatUsd(high)
        it.contentDescription = "Now $label. Low $lo, high $hi."
    }
}
