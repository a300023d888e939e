package app.quote

/** A value read now ([Live]), a stored one ([Cached]), or none ([Unavailable], with the last known). */
sealed interface AlertResult : BoardAlerts {
    /** The results, as `AlertResult.Live`, … read them. */
    typealias Live = app.quote.Live
    typealias Cached = app.quote.Cached
    typealias Unavailable = app.quote.Unavailable
}
