/*
 * Converts between unsigned numbers and text; the parsers return null on any invalid or
 * out-of-range input.
 */
package app.mapping

fun toUnsignedHexString(value: Int): String =
    Integer.toUnsignedString(value, 16)

fun parseUnsignedInt(value: String): UInt? {
    return value.toUIntOrNull()
}

fun parseUnsignedLong(value: String): ULong? {
    return value.toULongOrNull()
}
