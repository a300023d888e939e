package app.board

/** The order the board's sort control sets; one thing with [SortMode]. */
typealias SortDirection = SortMode
