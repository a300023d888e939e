/*
 * Composes one holding row for a lazy-list index. It first folds whether the scope and the index
 * changed into the dirty flags. It then either emits the row inside a replace group or skips the
 * whole group.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.dashboard.Holding
import app.dashboard.PortfolioRead
import app.functions.FourArgFunction
import app.theme.ShadowStyle

/**
 * Row content for one holding in a lazy list; the row at the last index of [rows]
 * uses [ShadowStyle.Last], all others [ShadowStyle.Middle].
 */
class ItemLambda(
    private val items: List<Holding>,
    private val state: PortfolioRead,
    private val width: Double,
    private val rows: List<Holding>,
) : FourArgFunction<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        retryCount: Int,
    ) {
        var dirty = retryCount
        // Bits 2 and 4 (mask 6) are clear when the caller did not already know whether scope
        // changed, so the composer is asked: 4 means changed, 2 means unchanged.
        if ((retryCount and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or retryCount
        }
        if ((retryCount and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The mask 0x93 equals 146 only when scope and index are reported unchanged, bit 0x80 is
        // set and bit 1 is clear. For example, dirty 146 passes false as the first argument.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val holding = items[index]
            composer.startReplaceGroup(-1959977538)
            HoldingsComposablesKt.holdingRow(holding, state.totalValueUsd, width, if (index ==
                rows.lastIndex
            ) {
                ShadowStyle.Last
            } else {
                ShadowStyle.Middle
            }, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
