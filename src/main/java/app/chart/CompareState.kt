package app.chart

/** The comparison of the token with its chosen peers. */
sealed interface CompareState

/** Nothing to compare yet: no peers chosen, or no read has landed. */
data object CompareNoData : CompareState

/** The read came back empty. */
data object CompareEmpty : CompareState

/** The read failed; the screen offers a retry. */
data class CompareFailed(val reason: String) : CompareState

/** Prism holds nothing it can compare; [reason] says for which assets. */
data class Unavailable(val reason: String) : CompareState

/**
 * Lines indexed to 100 at their start, drawn from [startMs] to [nowMs]. [notHeld] and [stopped]
 * name the assets left out.
 */
internal data class CompareDrawn(
    val series: List<ChartLine>,
    val startMs: Long,
    val nowMs: Long,
    val notHeld: List<String>,
    val stopped: List<String>,
    val sampling: String,
    val backfilled: Boolean,
) : CompareState
