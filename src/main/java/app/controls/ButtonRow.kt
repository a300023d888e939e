package app.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import app.ui.compose
import ui.swipe.SwipeState

/** The controls' row in compiled form, as `app.ui.TypedDispatch`'s kind 2 calls it. */
object ButtonRow {

    /** The row of a swipe [state]: a row that its callers read nothing of the state for. */
    @JvmStatic
    fun Row(state: SwipeState, composer: Composer, changed: Int) = compose(composer) {
        Row {}
    }
}
