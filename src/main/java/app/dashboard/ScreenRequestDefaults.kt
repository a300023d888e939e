package app.dashboard

/**
 * A [ScreenRequest] as the board's screen builds it in compiled form: the search text, the least Prism
 * score, the least volume, the highest risk, outflow only and the sort key; [defaults] is the mask of
 * the fields left at their defaults (every one not named here).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ScreenRequest(
    search: String?,
    minScore: Int?,
    minVolumeUsd: Double?,
    maxRisk: String?,
    outflowOnly: Boolean,
    sort: String?,
    defaults: Int,
) = ScreenRequest(
    search = search,
    minScore = minScore,
    minVolumeUsd = minVolumeUsd,
    maxRisk = maxRisk,
    outflowOnly = outflowOnly,
    sort = sort,
)
