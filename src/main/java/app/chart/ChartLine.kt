/*
 * Holds one keyed, labelled series as runs; flattenValues concatenates all run values in order.
 */
package app.chart

/** One series. */
internal data class ChartLine(
    val key: String,
    val label: String,
    val runs: ArrayList<ChartRun>,
) {
    val flattenValues: List<Double> get() = runs.flatMap { it.values }
}
