package app.quote

/** [UsdFormat.formatCompactUsd], as its importers call it. */
fun formatCompactUsd(value: Double): String = UsdFormat.formatCompactUsd(value)
