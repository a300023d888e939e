package loading

/** A reading whose value is current ([app.quote.Live]), as DeleteConfirmAction names it. */
typealias Loaded = app.quote.Live
