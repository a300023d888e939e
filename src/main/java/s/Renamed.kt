package s

/*
 * Compatibility layer: `s.s_2` is a class into which R8 put a string-building outline that the first commit
 * calls under its renamed name.
 */

object s_2 {
    /** `StringBuilder(a).append(b).append(c).append(d).append(e)`. */
    @JvmStatic fun g(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    /** `prefix + value + suffix`. */
    @JvmStatic fun c(prefix: String, suffix: String, value: Int): String = prefix + value + suffix
}
