package app.dashboard

/** One condition of a composite rule. */
data class AlertCondition(
    val type: String,
    val value: Double?,
    val direction: String?,
    val window: String?,
    val level: String?,
)
