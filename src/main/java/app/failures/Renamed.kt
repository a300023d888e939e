@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.failures

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.failures,
 * each pointing at the real class or member.
 */

object Failures {
    /** `createFailure(exception)`: the `Result.Failure` wrapper. */
    @JvmStatic fun create(exception: Throwable): Any = kotlin.createFailure(exception)
}
