package app.quote

/** The board's reading, as the sheet's header reads it (docs/renamed-names.md). */
typealias QuoteStatus = AlertResult
