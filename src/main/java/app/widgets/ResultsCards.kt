package app.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chart.ChartScreenCalls
import app.chart.CompareState
import app.chart.ComparisonPanel
import app.claims.ClaimsScreens
import app.dashboard.DeepAnalysis
import app.mapping.formatCount
import app.quote.Unavailable
import app.rules.RulesState
import app.claims.rules
import app.ui.RoomTheme
import app.ui.components.AppComponents
import app.ui.compose

/*
 * Cards and headers ResultsContent lists, in compiled form: the analysis' standing (kind 1), the
 * comparison (kind 12) and the rules' heading (kind 11).
 */

/** Kind 1: how the analysis stands (a read now unavailable says why, then what was read); kind 12: the comparison chart. */
class CardContent private constructor(private val kind: Int, private val first: Any, private val second: Any) :
    (LazyItemScope, Composer, Int) -> Unit {
    constructor(kind: Int, report: DeepAnalysis, standingState: MutableState<Any?>) : this(kind, report, standingState as Any)

    constructor(kind: Int, comparison: CompareState, onOpen: () -> Unit) : this(kind, comparison, onOpen as Any)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        if (kind == 12) {
            ComparisonPanel(first as CompareState, second as () -> Unit, ChartScreenCalls.sectionModifier)
        } else {
            val report = first as DeepAnalysis
            ((second as MutableState<*>).value as? Unavailable)?.let { ClaimsScreens.CoverageLimitsNotice(it.reason) }
            Text(
                "Read ${report.providerCount} providers, coverage ${report.coverageScore} of 100.",
                color = RoomTheme.colors.textSecondary,
            )
        }
    }
}

/** Kind 11: the heading over the rules, with how many there are. */
class HeaderContent(@Suppress("unused") private val kind: Int, private val rules: RulesState) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        AppComponents.SectionHeader("Rules", subtitle = formatCount(rules.rules.size, "rule"))
    }
}
