package app.board

/**
 * The board's filters as the criteria chips ([RiskSummaryContent]) read and write them: the same
 * [BoardFilters] under the chips' names, where an unset move or liquidity floor reads 0.0 and an
 * unset risk ceiling reads "", and writing those off values back unsets them.
 */
class FilterSet(val filters: BoardFilters) {
    val minScore: Int? get() = filters.minScore
    val minMove: Double get() = filters.minMovePct ?: 0.0
    val fallingOnly: Boolean get() = filters.outflowOnly
    val maxRisk: String get() = filters.maxRisk ?: ""
    val minLiquidity: Double get() = filters.minVolumeUsd ?: 0.0
    val activeCount: Int get() = filters.activeFilterCount

    fun copy(
        minScore: Int? = this.minScore,
        minMove: Double = this.minMove,
        fallingOnly: Boolean = this.fallingOnly,
        maxRisk: String = this.maxRisk,
        minLiquidity: Double = this.minLiquidity,
    ) = FilterSet(
        filters.copy(
            minScore = minScore,
            minMovePct = minMove.takeUnless { it == 0.0 },
            minVolumeUsd = minLiquidity.takeUnless { it == 0.0 },
            maxRisk = maxRisk.ifEmpty { null },
            outflowOnly = fallingOnly,
        ),
    )
}

/** The board's volume and liquidity as they were read, formatted ([ReadThenFacts]); null when not read. */
class MarketFacts(val volume: String?, val liquidity: String?)
