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

    /** The figures under the names the position cards and the desk read. */
    val venue: String get() = exchange
    val notional: Double get() = notionalUsd
    val pnl: Double get() = unrealizedPnlUsd
    val pnlUsdt: Double get() = unrealizedPnlUsd
    val change: Double get() = unrealizedPnlPct

    /** Whether it can be closed from the phone ([closable]), and why not ([blockedReason]). */
    val canClose: Boolean get() = closable
    val closeReason: String? get() = blockedReason

    /** The position's key ([instrumentId]). */
    fun key(): String = instrumentId
}
