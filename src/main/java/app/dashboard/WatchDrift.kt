package app.dashboard

/** How the watched thing has moved since it was saved. */
data class WatchDrift(
    val pricePct: Double?,
    val scoreDelta: Int?,
    val riskMoved: RiskLevel?,
    val heldForHours: Double,
)
