package app.dashboard

data class ManagedPosition(
    val exchange:               String,
    val symbol:                 String,
    val side:                   String,
    val quantity:               Double,
    val entryPrice:             Double,
    val markPrice:              Double,
    val liquidationPrice:       Double?,
    val notionalUsd:            Double,
    val marginUsd:              Double,
    val unrealizedPnlUsd:       Double,
    val unrealizedPnlPct:       Double,
    val leverage:               Double,
    val liquidationDistancePct: Double?,
    val ownership:              String,
    val protection:             String,
    val closable:               Boolean,
    val blockedReason:          String?,
) {
    /**
     * Exchange and symbol joined by a colon, e.g. "alpha" and "ETH" give "alpha:ETH".
     */
    val instrumentId: String get() = "$exchange:$symbol"

    /**
     * Failed protection counts regardless of distance; a null distance alone never does; 9.9
     * counts, 10.0 does not.
     */
    val isLiquidationImminent: Boolean get() =
        protection == "failed" ||
            (liquidationDistancePct != null && liquidationDistancePct < 10.0)
}
