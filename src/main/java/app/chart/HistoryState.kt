package app.chart

/** The token's own history: nothing yet, nothing stored, a sentence, a failure, or a drawn line. */
sealed interface HistoryState

/** No read has landed yet, or the read returned nothing. */
data object NoDataState : HistoryState

/** The read came back empty; the screen falls back to what is stored. */
data object EmptyState : HistoryState
