package app.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.dashboard.InvestigationSignal
import app.layout.BoxPosition
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class ActionItemContent(
    @JvmField val items: ArrayList<*>,
    @JvmField val headers: ArrayList<*>,
    @JvmField val notes: ArrayList<*>,
    @JvmField val footers: ArrayList<*>,
    @JvmField val hasTrailer: Boolean
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override operator fun invoke(scope: Any?, position: Any?, composer: Any?, changed: Any?): Any? {
        val `$this$items` = scope as LazyItemScope
        val index = (position as Number).toInt()
        val `$composer` = composer as Composer
        val `$changed` = (changed as Number).toInt()
        var dirty: Int
        if ((`$changed` and 6) == 0) {
            dirty = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
        } else {
            dirty = `$changed`
        }
        if ((`$changed` and 0x30) == 0) {
            dirty = dirty or (if (`$composer`.changed(index)) 32 else 16)
        }
        // The row is skipped only when dirty masked with 0x93 is 146, which needs bit 128 from
        // changed; with changed 0 the row always draws.
        val shouldRun = (dirty and 0x93) != 146
        val impl = `$composer`
        if (impl.shouldExecute(shouldRun, dirty and 1)) {
            val entry = items[index] as InvestigationSignal
            impl.startReplaceGroup(-2115181797)
            // The row is Last only when its index is the final index of items, notes
            // and footers are both empty, and hasTrailer is true. For example, three items,
            // index 2, empty notes and footers and a trailer give Last; everything else gives
            // Middle.
            val boxPosition = if (index == items.lastIndex && notes.isEmpty() && footers.isEmpty() && hasTrailer) BoxPosition.Last else BoxPosition.Middle
            showSignalRow(entry, boxPosition, impl, 0)
            impl.endReplaceGroup()
        } else {
            impl.skipToGroupEnd()
        }
        return Unit
    }
}
