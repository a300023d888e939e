package app.ui.messages

import app.quote.Unavailable

/** A read that has no value, with its reason and no last known value: [Unavailable]. */
typealias AccountRepository = Unavailable
