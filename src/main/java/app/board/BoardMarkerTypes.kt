package app.board

/*
 * The board's marker and summary types under the names TaskDispatcher casts to: a marker of the
 * board ([app.mapping.MarkerViews.showMarker]) and a summary the board shows
 * ([app.mapping.MarkerViews.showSummary]), which the readable market summary is.
 */

/** A marker that the board shows ([app.mapping.MarkerViews.showMarker]). */
interface Marker

/** A summary that the board shows: the readable market summary ([MarketSummaryUiState.Readable]). */
interface ShownSummary
