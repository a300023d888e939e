/*
 * Draws one grid cell as a ReadingCell that shows the label and value of the pair at the given
 * index, with a tap action built from the value and kept across passes.
 */
package app.board

import app.store.StoreAction
import app.ui.cells.ReadingCell
import app.uikit.UiSupport
import v0.*

/** A grid cell showing the label and value of the item at the given index. */
class CellItemContent(
    val items: List<Pair<String, String>>,
    val cellTheme: UiSupport,
) : (Int, H0.r_2, v0.l_2, Int) -> Unit {
    override fun invoke(
        index: Int,
        cell: H0.r_2,
        composer: v0.l_2,
        changed: Int,
    ) {
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as v0.o_2).f(index)) 4 else 2) or changed
        } else {
            changed
        }
        // The cell argument uses the bits masked by 0x30, with 32 when changed and 16 when not,
        // apart from the index's bits masked by 6.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as v0.o_2).h(cell)) 32 else 16
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x93) == 146 && (composer as v0.o_2).y()) {
            composer.O()
        } else {
            // An index outside items throws here.
            val item = items[index]
            val label = item.first
            val value = item.second
            val composerImpl = composer as v0.o_2
            composerImpl.V(233050721)
            val invalid = composerImpl.h(value)
            var onTap = composerImpl.I()
            if (invalid || onTap == v0.k_2.a) {
                onTap = StoreAction(value, 20)
                composerImpl.g0(onTap)
            }
            val tapAction = onTap as Function1<*, *>
            composerImpl.q(false)
            // Shifting by 6 forwards only the cell's bits: 32 becomes 2048, which the 0x1c00 mask
            // keeps, while the index's 4 becomes 256 and is dropped.
            ReadingCell(
                label, cellTheme, tapAction, cell, null, null, null, false, null, composerImpl,
                (dirty shl 6) and 0x1c00, 496,
            )
        }
    }
}
