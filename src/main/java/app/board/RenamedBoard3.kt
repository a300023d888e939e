package app.board

// The Board's filter names as FilterUpdater uses them (rows in docs/renamed-names.md).

/** Only tokens with money flowing out: [BoardFilters.outflowOnly]. */
val BoardFilters.zeroOutflowOnly: Boolean get() = outflowOnly

/** [BoardFilters.copy] with the outflow flag under FilterUpdater's name. */
fun BoardFilters.copy(zeroOutflowOnly: Boolean): BoardFilters = copy(outflowOnly = zeroOutflowOnly)
