package o4

/*
 * Compatibility layer: the names the first commit uses for androidx.activity.compose under renamed (R8-style)
 * names in package o4, each pointing at the real member of activity-compose 1.12.4.
 */

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import app.ui.compose

/** `o4.i`: BackHandlerKt. */
object i {
    /** `BackHandler(onBack = onBack)` (the enabled flag left at its default). */
    @JvmStatic fun f(onBack: () -> Unit, unused: Any?, composer: Composer, changed: Int) =
        compose(composer) { BackHandler(onBack = onBack) }
}
