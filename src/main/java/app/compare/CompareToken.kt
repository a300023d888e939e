package app.compare

import app.chart.CompareChoice

/** A token offered for comparison: the compare screen's [CompareChoice]. */
typealias CompareToken = CompareChoice

/** The token's id: its key (normalized chain, ":", slug). */
val CompareToken.id: String get() = key
