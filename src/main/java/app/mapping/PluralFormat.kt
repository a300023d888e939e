/*
 * Prefixes a unit with its count, using the plural unless the count is exactly 1, so
 * formatCount(0, "file") gives "0 files".
 */
package app.mapping

fun pluralize(singular: String, count: Long, many: String): String {
    val unit = if (count != 1L) many else singular
    return "$count $unit"
}

fun formatCount(count: Int, singular: String): String {
    return pluralize(singular, count.toLong(), singular + "s")
}
