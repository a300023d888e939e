package app.quote

/** The state of a request the person started: [Idle], [Loading], [Done] or [Failed]. */
sealed interface ChartModel {
    /** The states, as `RequestState.Idle`, `ActionState.Idle`, … read them. */
    typealias Idle = app.quote.Idle
    typealias Loading = app.quote.Loading
    typealias Done = app.quote.Done
    typealias Failed = app.quote.Failed
}
