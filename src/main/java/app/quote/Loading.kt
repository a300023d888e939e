package app.quote

/** Loading: the request is in flight. */
data object Loading : ChartModel
