@file:Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.mapping

/*
 * Names the first commit's panel, label and chart files (Panel.kt, LabelBox.kt, LabeledValueRow.kt,
 * ReadingChart.kt) use in package app.mapping without an import, each pointing at the class that holds
 * them.
 */

/** `Spacing`: the app's spacing scale. */
typealias Spacing = app.ui.Spacing

/** `TabularTextStyles`: the app's tabular text styles. */
typealias TabularTextStyles = app.ui.TabularTextStyles

/** `ChartLine`: one series of a chart. */
typealias ChartLine = app.chart.ChartLine

/** `ChartMath`: the charts' formats and sums. */
typealias ChartMath = app.chart.ChartMath

/** `RoomTheme`: the app's theme. */
typealias RoomTheme = app.ui.RoomTheme

/** `Radii`: corner radii. */
typealias Radii = app.ui.Radii

/** `Strokes`: line widths. */
typealias Strokes = app.ui.Strokes
