/*
 * Maps a list index to a content-type key by kind, casting the element first so a mismatched list
 * fails at that index.
 */
package app.board

import app.dashboard.MarketAsset
import app.rewind.StoredBoardRow

// Content types for the board's lazy list items.
class LazyKeyLookup(
    private val kind: Int,
    private val items: List<*>,
) : (Int) -> Any? {

    /**
     * Kind 0 gives "row", kind 1 gives "stored-row", and any other kind gives null.
     */
    override fun invoke(index: Int): Any? {
        return when (kind) {
            0 -> {
                items[index] as MarketAsset
                "row"
            }
            1 -> {
                items[index] as StoredBoardRow
                "stored-row"
            }
            else -> {
                items[index]
                null
            }
        }
    }

}
