package app.quote

/** A worked-out position plan: what is at risk, the position's size and value, and reward to risk. */
data class PlannerResult(
    val riskAmount: Double,
    val positionValue: Double,
    val size: Double,
    val reward: Double,
    val ratio: Double,
)
