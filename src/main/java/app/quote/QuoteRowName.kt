package app.quote

/** A row's quote reading, as the board's watch state reads it: an [AlertResult]. */
typealias QuoteRow = AlertResult
