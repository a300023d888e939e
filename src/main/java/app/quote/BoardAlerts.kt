package app.quote

/** The board's alerts reading: every one is an [AlertResult]; its failure is [Error] ([Unavailable]). */
sealed interface BoardAlerts {
    typealias Error = app.quote.Unavailable
}
