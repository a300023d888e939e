/*
 * Emits column content: a 96 by 10 dp block through PendingRequest.drawSpinner, a sectionSpacing
 * gap, then count bars separated by itemSpacing gaps. The last bar is drawn at 0.6 and the rest at
 * 1.0, so count 3 gives 1.0, 1.0, 0.6 and count 0 gives no bars.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VoltageBarsContent(val count: Int) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // With bit 0x10 set and bit 0x01 clear in p3, a skipping composer jumps to the group end
        // and redraws nothing.
        if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
            (p2 as ComposerImpl).skipToGroupEnd()
        } else {
            val modifier = Modifier
            PendingRequest.drawSpinner(modifier.width(96.dp).height(10.dp), null, p2, 6, 6)
            compose(p2) { Spacer(modifier.height(Dimens.sectionSpacing)) }
            var i = 0
            while (true) {
                val total = this.count
                if (i >= total) {
                    break
                }
                val composerImpl = p2 as ComposerImpl
                // The replace group isolates the spacer that only appears from the second bar on.
                composerImpl.startReplaceGroup(-1973084239)
                if (i > 0) {
                    compose(p2) { Spacer(modifier.height(Dimens.itemSpacing)) }
                }
                composerImpl.endReplaceGroup()
                // The last bar is drawn shorter than the others
                PendingRequest.drawBar(null, if (i == total - 1) 0.6f else 1.0f, 0.0f, p2, 0)
                i += 1
            }
        }
    }
}
