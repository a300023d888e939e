package app.quote

/**
 * A request's state as the action rows and the desk read it; every one is a [ChartModel], and the
 * states are named under it (`ActionState.Idle`, …).
 */
sealed interface ActionState {
    typealias Idle = app.quote.Idle
    typealias Loading = app.quote.Loading
    typealias Done = app.quote.Done
    typealias Failed = app.quote.Failed
}
