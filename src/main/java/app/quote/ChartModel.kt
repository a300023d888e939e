package app.quote

/** The state of a request the person started: [Idle], [Loading], [Done] or [Failed]. */
sealed interface ChartModel : ActionState {
    companion object {
        /** Read as `RequestState.Idle`. */
        val Idle: ChartModel get() = app.quote.Idle
    }
}
