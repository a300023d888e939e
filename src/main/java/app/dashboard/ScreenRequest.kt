package app.dashboard

/**
 * The screener's query. Apart from the search text every field is optional
 * and only narrows the result.
 */
data class ScreenRequest(
    val search: String?,
    val chains: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    val minScore: Int? = null,
    val minChangePct: Double? = null,
    val maxChangePct: Double? = null,
    val minVolumeUsd: Double? = null,
    val minLiquidityUsd: Double? = null,
    val minMarketCapUsd: Double? = null,
    val maxMarketCapUsd: Double? = null,
    val maxRisk: String? = null,
    val outflowOnly: Boolean = false,
    val sort: String? = null,
    val direction: String? = "desc",
)
