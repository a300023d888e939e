package app.chart

/** [indexWords] as a value formatter. */
internal val indexWordsFormatter: (Double) -> String = ::indexWords
