/*
 * Converts one raw callback value into the typed value that a board callback expects, with mode
 * choosing the conversion: an index into BoardScope or ChartMath.ranges, a chain name, a
 * digits-and-dots string, a flag, or a RepositoryLink.Outbound.
 */
package app.board

import app.chart.ChartMath
import app.links.RepositoryLink

class ValueForwarder(
    private val update: (Any) -> Unit,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        // Each cast throws ClassCastException when input is not the type its mode expects.
        when (mode) {
            0 -> {
                update.invoke(BoardScope.entries[input as Int])
            }

            1 -> update.invoke(BoardScope.entries[input as Int])
            // Only 1 selects solana; any other number, including 0, gives ethereum.
            2 -> update.invoke(if ((input as Int) == 1) "solana" else "ethereum")
            3 -> update.invoke(ChartMath.ranges[input as Int])
            // Example: "1,5a" becomes "15".
            4 -> update.invoke((input as String).filter { it.isDigit() || it == '.' })
            5 -> update.invoke(IndexedValue(17, input as Double))
            6 -> update.invoke((input as Int) == 1)
            7 -> update.invoke(RepositoryLink.Outbound(input as String, 2))
            8 -> update.invoke(RepositoryLink.Outbound(input as String, 1))
            else -> update.invoke(RepositoryLink.Outbound(input as String, 3))
        }
    }
}
