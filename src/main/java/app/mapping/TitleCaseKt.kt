/*
 * Converts one character to a title-case string, capitalizing only the first letter of
 * multi-character expansions.
 */
package app.mapping

import java.util.Locale

internal fun toTitleCaseChar(ch: Char): String {
    val s = ch.toString()
    val up = s.uppercase(Locale.ROOT)
    if (up.length > 1) {
        if (ch == 'ŉ') return up
        // For example, 'ß' uppercases to "SS" and is returned as "Ss".
        return up[0] + up.substring(1).lowercase(Locale.ROOT)
    }
    return ch.titlecaseChar().toString()
}
