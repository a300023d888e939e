package app.charts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.chart.RangeButtons
import app.composition.ComposableLambda
import app.ui.SectionLabel
import app.ui.compose

/*
 * The history chart's items that ResultsContent's kind 1 lists, in compiled form: the window
 * buttons and the comparison's heading.
 */

/** The window buttons ([RangeButtons]), [span] marked, a pick handed to [onRange]. */
class RangeContent(@Suppress("unused") private val kind: Int, private val onRange: Function1<*, *>, private val span: String) :
    (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        compose(composer) { RangeButtons(span, onRange as (String) -> Unit) }
}

/** The heading over the tokens open to comparison. */
object CompareHeader {
    val content = ComposableLambda(-1417212361, { _: LazyItemScope, composer: Composer, _: Int ->
        compose(composer) { SectionLabel("Compare") }
    }, false)
}
