package app.charts

/** `app.charts.ChartData` (ResultsContent kind 1): the history screen's chart state. */
typealias ChartData = app.chart.HistoryState

/** `app.charts.Comparison` (ResultsContent kind 1): the comparison of the token with its chosen peers. */
typealias Comparison = app.chart.CompareState
