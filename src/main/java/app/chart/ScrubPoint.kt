package app.chart

/** The point a finger scrubbing a chart is on: [isExtreme] when it is the series' highest or lowest. */
data class ScrubPoint(val isExtreme: Boolean)
