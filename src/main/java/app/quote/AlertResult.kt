package app.quote

/** A value read now ([Live]), a stored one ([Cached]), or none ([Unavailable], with the last known). */
sealed interface AlertResult {
    /** The results, as `AlertResult.Live`, `BoardAlerts.Error`, … read them. */
    typealias Live = app.quote.Live
    typealias Cached = app.quote.Cached
    typealias Unavailable = app.quote.Unavailable
    typealias Error = app.quote.Unavailable
}
