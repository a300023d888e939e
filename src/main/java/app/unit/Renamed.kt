package app.unit

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.unit,
 * each pointing at the real class or member.
 */

/** `Density`, `Dp`: the ui-unit classes. */
typealias Density = androidx.compose.ui.unit.Density
typealias Dp = androidx.compose.ui.unit.Dp

object UnitErrors {
    /** Throws `IllegalArgumentException(message)`. */
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** `Density(density, fontScale)`: the plain density of those values. */
fun Density(density: Float, fontScale: Float): androidx.compose.ui.unit.Density = androidx.compose.ui.unit.Density(density, fontScale)
