package app.dashboard

/** A condition type with its unit and optional bounds; [default] picks a starting value by unit, kept within the bounds. */
data class ConditionSpec(
    val type: String,
    val label: String,
    val appliesToWallet: Boolean,
    val unit: String,
    val min: Double?,
    val max: Double?,
) {
    /**
     * Example: unit "usd" with max 10,000 yields 10,000. A null min floors at 0.0, and coerceIn
     * throws if min exceeds max.
     */
    val default: Double
        get() = when (unit) {
            "usd" -> 50_000.0
            "score" -> 60.0
            "multiple" -> 3.0
            else -> 10.0
        }.coerceIn(
            min ?: 0.0,
            max ?: Double.MAX_VALUE,
        )

    /** The condition's label ([label]), as the condition chip shows it. */
    val text: String get() = label
}
