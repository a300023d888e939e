package app.quote

/** Idle: nothing has been asked for yet. */
data object Idle : ChartModel
