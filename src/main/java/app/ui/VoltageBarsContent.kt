package app.ui

import v0.Composer
import v0.ComposerImpl

class VoltageBarsContent(val count: Int) : Function3<c0.y_2, Composer, Int, Unit> {

    override fun invoke(p1: c0.y_2, p2: Composer, p3: Int) {
        // When the changed flags report no change and the composer can skip, the whole body is
        // skipped.
        if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).y()) {
            (p2 as ComposerImpl).O()
        } else {
            val modifier = H0.o_2.a
            PendingRequest.drawSpinner(androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.e_2.k(modifier, 96), 10), null, p2, 6, 6)
            v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Dimens.sectionSpacing), p2)
            var i = 0
            while (true) {
                val total = this.count
                if (i >= total) {
                    break
                }
                val composerImpl = p2 as ComposerImpl
                composerImpl.V(-1973084239)
                // Spacers go only between bars, so count bars get count − 1 gaps; a count of zero
                // or less draws just the spinner and its spacer.
                if (i > 0) {
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Dimens.itemSpacing), p2)
                }
                composerImpl.q(false)
                // The last bar is drawn shorter than the others
                PendingRequest.drawBar(null, if (i == total - 1) 0.6f else 1.0f, 0.0f, p2, 0)
                i += 1
            }
        }
    }
}
