package app.quote

/** The state of a request the person started; one thing with [ChartModel]. */
typealias RequestState = ChartModel
