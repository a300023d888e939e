package d0

/*
 * Compatibility layer: `d0.a_2.a(message)` is the R8 outline that throws `IllegalArgumentException(message)`
 * (a failed `require`).
 */

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
