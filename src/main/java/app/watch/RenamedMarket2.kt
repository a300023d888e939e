package app.watch

/** The watch list's reading, as the providers' third body hands it on. */
typealias WatchState = app.quote.AlertResult
