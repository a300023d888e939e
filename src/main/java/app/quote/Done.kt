package app.quote

/** Done: the finished value with an optional note. */
data class Done(val value: Any?, val note: String?) : ChartModel
