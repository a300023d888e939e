/*
 * Holds the optional board filter thresholds, counts how many are set, and ranks risk labels for
 * comparison.
 */
package app.board

data class BoardFilters(
    val minScore: Int? = null,
    val minMovePct: Double? = null,
    val minVolumeUsd: Double? = null,
    val maxRisk: String? = null,
    val outflowOnly: Boolean = false,
) {
    val activeFilterCount: Int
        get() = listOfNotNull(minScore, minMovePct, minVolumeUsd, maxRisk).size +
            if (outflowOnly) 1 else 0

    companion object {
        /**
         * Labels other than the three listed rank 0, so they never exceed any maxRisk.
         */
        fun riskRank(level: String): Int =
            when (level) {
                "Medium" -> 1
                "Elevated" -> 2
                "High" -> 3
                else -> 0
            }
    }
}
