/*
 * Pairs a string list with a kind. Kinds 0, 2, 3 and above render the list through a composable
 * taking the Composer, while kind 1 searches text for the next candidate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.market

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.listing.showItemList
import app.rooms.renderLimits
import app.rooms.renderSourceBreakdown
import kotlin.jvm.functions.Function2

// The first constructor argument is not used.
class ListLookupLambda(ignored: Int, val kind: Int, val items: List<String>) : Function2<Any?, Any?, Any?> {
    /**
     * Building from a list alone selects kind 1, the search.
     */
    constructor(items: List<String>) : this(0, 1, items)

    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> items.showScoreMethod(a as Composer, updateChangedFlags(1))
        1 -> items.let { candidates ->
            (a as CharSequence).let { text ->
                (b as Int).let { start ->
                    (if (candidates.size == 1) {
                        // With one candidate, the needle comes from the list and indexOf finds it
                        // from start; a miss gives null, otherwise the pair of index and needle
                        // length.
                        val needle = H5.q_2.X0(candidates) as String
                        text.indexOf(needle, start)
                            .takeIf { it >= 0 }
                            ?.let { it to needle }
                    } else {
                        // Scans every index up to and including text.length, and at each the first
                        // candidate in list order that matches case-sensitively wins, so an empty
                        // list gives null. Example: text "a,b;c" with [";", ","] from 0 yields (1,
                        // 1).
                        val safeStart = if (start < 0) 0 else start
                        (safeStart..text.length).firstNotNullOfOrNull { idx ->
                            val hit = candidates.firstOrNull { it.regionMatches(0, text, idx, it.length, false) }
                            hit?.let { idx to it }
                        }
                    })
                    ?.let { (idx, needle) -> idx to needle.length }
                }
            }
        }
        2 -> items.showItemList(a as Composer, updateChangedFlags(1))
        3 -> items.renderLimits(a as Composer, updateChangedFlags(1))
        else -> items.renderSourceBreakdown(a as Composer, updateChangedFlags(1))
    }
}
