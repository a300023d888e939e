package app.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.chart.ChartScreenCalls
import app.chart.HistoryState

/*
 * The history chart's sections that ResultsContent's kind 1 lists, in compiled form, handing on to
 * the history screen's own (ChartScreenCalls); and the rules list's actions (kind 3).
 */

/** The rules list's actions (ResultsContent kind 3): the notification gate that arming a rule asks. */
typealias AppActions = app.main.NotificationPermissionState

/** Kind 8: the token's own chart for a span, retried through onOpen; kind 9: the tokens open to comparison. */
class SectionContent private constructor(
    private val first: Any?,
    private val second: Any?,
    private val action: Function<*>,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    constructor(chart: HistoryState, span: String, onOpen: () -> Unit, kind: Int) : this(chart, span, onOpen as Function<*>, kind)

    constructor(options: List<*>, picks: List<*>, onPick: Function1<*, *>, kind: Int) : this(options, picks, onPick as Function<*>, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = when (kind) {
        8 -> ChartScreenCalls.ChartSection(first as HistoryState, second as String, action as () -> Unit, ChartScreenCalls.sectionModifier, composer, 0)
        else -> ChartScreenCalls.SeriesSection(first as List<*>, second as List<*>, action as (Any?) -> Unit, ChartScreenCalls.sectionModifier, composer, 0)
    }
}
