package app.mapping

import com.ixrerio.world.data.remote.dto.DefiFigureDto
import app.quote.formatCompactUsd
import java.util.Locale

/** The count helpers under the class name their callers use (`PluralFormat.x`). */
object PluralFormat {
    /** [count] with [singular] or [many]: 1 gives "1 day", any other count "n days". */
    @JvmStatic
    fun formatCount(singular: String, count: Long, many: String): String = pluralize(singular, count, many)

    /** [count] with [singular], plural by adding "s" ([app.mapping.formatCount]). */
    @JvmStatic
    fun formatCount(count: Int, singular: String): String = app.mapping.formatCount(count, singular)

    @JvmStatic
    fun formatCountDefault(count: Int, itemName: String): String = app.mapping.formatCountDefault(count, itemName)
}

/** [count] with [itemName], plural by adding "s": (2, "reading") gives "2 readings". */
fun formatCountDefault(count: Int, itemName: String): String = formatCount(count, itemName)

/** This count with its noun: 1 gives "1 asset", any other count "n assets". */
fun Int.plural(singular: String): String = formatCount(this, singular)

/** A percentage with [decimals] places and a percent sign: 5.123 with 2 gives "5.12%". */
fun Double.percentText(decimals: Int): String = String.format(Locale.US, "%.${decimals}f%%", this)

/** A depth row for a DeFi [figure]: [label] and its compact USD value; null when it has no reading. */
fun depthEntry(label: String, figure: DefiFigureDto?): Pair<String, String>? =
    figure?.reading?.let { label to formatCompactUsd(it.valueUsd) }
