package e6

/*
 * Compatibility layer: the names the first commit uses for kotlin.text statics under renamed (R8-style) names
 * in package e6, each pointing at the real stdlib function.
 */

object m_2 {
    /** `s.isBlank()`. */
    @JvmStatic fun h0(s: CharSequence): Boolean = s.isBlank()

    /** `s.drop(n)`. */
    @JvmStatic fun X(n: Int, s: String): String = s.drop(n)

    /** `s.dropLast(1)`. */
    @JvmStatic fun Y(s: String): String = s.dropLast(1)
}

object t_2 {
    /** `s.startsWith(prefix)`. */
    @JvmStatic fun S(s: String, prefix: String): Boolean = s.startsWith(prefix)
}
