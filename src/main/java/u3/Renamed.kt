package u3

/*
 * Compatibility layer: `u3.L_2` is a class into which R8 merged statics of several libraries; the members the
 * first commit calls under renamed names point at the real ones.
 */

import android.os.Bundle
import androidx.core.os.bundleOf

object L_2 {
    /** `bundleOf(*pairs)`. */
    @JvmStatic fun t(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
