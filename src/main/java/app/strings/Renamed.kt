package app.strings

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.strings,
 * each pointing at the real class or member.
 */

object StringChecks {
    /** `s.contains(other, ignoreCase)`. */
    @JvmStatic fun contains(s: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)

    /** `s.isBlank()`. */
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
}
