package app.dashboard

/** How the watched thing has moved since it was saved. */
data class WatchDrift(
    val pricePct: Double?,
    val scoreDelta: Int?,
    val riskMoved: RiskLevel?,
    val heldForHours: Double,
) {
    /** The price move since saving ([pricePct]). */
    val change: Double? get() = pricePct

    /** How long it has been held ([heldForHours]). */
    val hoursHeld: Double get() = heldForHours

    /** Which way the risk moved ([riskMoved]). */
    val trend: RiskLevel? get() = riskMoved
}
