package app.quote

/** The state of a request whose finished value is a [T]: one thing with [ChartModel]. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias QuoteResult<T> = ChartModel
