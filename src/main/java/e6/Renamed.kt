package e6

/*
 * Compatibility layer: the names the first commit uses for kotlin.text statics under renamed (R8-style) names
 * in package e6, each pointing at the real stdlib function.
 */

object m_2 {
    /** `s.isBlank()`. */
    @JvmStatic fun h0(s: CharSequence): Boolean = s.isBlank()
}
