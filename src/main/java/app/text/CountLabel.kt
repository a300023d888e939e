package app.text

import app.mapping.formatCount

/** [count] with [noun], plural unless the count is 1: (2, "screen") gives "2 screens". */
fun countLabel(count: Int, noun: String): String = formatCount(count, noun)
