package app.mapping

import java.util.Locale

/** Rank a risk level word; unknown words rank 0. */
fun riskLevelRank(level: String): Int =
    when (level.lowercase(Locale.ROOT)) {
        "high" -> 3
        "elevated" -> 2
        "medium" -> 1
        else -> 0
    }
