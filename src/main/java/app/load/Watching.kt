package app.load

import app.quote.ChartModel

/** The outcome of a watch the board started: one thing with the request state [ChartModel]. */
typealias Watching = ChartModel
