/*
 * Maps one input value to a label, key or side effect, with the mapping chosen by a kind number.
 * Each kind expects its own input type, and the outputs are formatted text, list keys, an
 * iterator, a Boolean, or Unit after setting semantics.
 */
package app.entity

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import app.dashboard.TradingDesk
import app.dashboard.MarketAsset
import app.pools.PoolRow
import app.pools.slug
import app.quote.UsdFormat
import app.quote.SourceAttribution
import app.export.WatchContent
import app.sync.BoardSource
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The kind is fixed at construction. The input is cast unchecked, so passing the wrong type for a
 * kind throws ClassCastException. Unlisted kinds, such as 5, 8 and 14, return Unit.
 */
internal class LabelMapper(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any =
    when (kind) {
      1 -> (p1 as CoverageReport).key
      // The prefix keeps these keys apart from other keys in the same list.
      2 -> "row-${(p1 as EntityRow).slug}"
      3 -> (p1 as Iterable<*>).iterator()
      4 -> p1 == null
      6 -> p1 as String
      7 -> (p1 as PoolRow).slug
      9 -> SourceAttribution.scrubSources(p1 as String)
      10 -> {
        (p1 as SemanticsPropertyReceiver).role = Role.Button
        Unit
      }
      // roundToInt rounds ties upward, so 2.5 gives "3" and -2.5 gives "-2".
      11 -> (p1 as Double).roundToInt().toString()
      12 -> with(p1 as MarketAsset) { "$symbol ${TradingDesk.formatPercentChange(change24hPercent)}" }
      13 -> with(p1 as Pair<*, *>) { "$first $second" }
      15 -> "Added to the room."
      16 -> "Room deleted."
      // The count is printed before the described kind, so an entry whose value is 2 reads "2 "
      // followed by the description.
      19 -> with(p1 as Map.Entry<*, *>) { "$value ${WatchContent.describeKind(key as BoardSource, value as Int)}" }
      20 -> {
        (p1 as SemanticsPropertyReceiver).heading()
        Unit
      }
      21 -> p1 as Long
      24 -> UsdFormat.formatCurrency((p1 as TradingDesk.Position).price)
      25 -> UsdFormat.formatCurrency((p1 as TradingDesk.Position).value)
      26 -> TradingDesk.formatPercentChange((p1 as TradingDesk.Position).changePct)
      // The sign is always shown, so a changePct of 3.14 gives "+3.1% today".
      27 -> String.format(Locale.US, "%+.1f%%", (p1 as TradingDesk.Position).changePct) + " today"
      28 -> UsdFormat.formatCurrency((p1 as TradingDesk.Position).cost)
      // Semantics blocks that set nothing.
      else -> Unit
    }
}
