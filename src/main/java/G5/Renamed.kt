@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package G5

/*
 * Compatibility layer: the names the first commit uses for kotlin classes and members (Unit, Pair, Function)
 * under renamed (R8-style) names in package G5, each pointing at the real class or member of the stdlib.
 */

typealias Unit = kotlin.Unit
typealias Pair<A, B> = kotlin.Pair<A, B>

/** `G5.D_2.a`: `Unit`. */
object D_2 {
    @JvmField val a: kotlin.Unit = kotlin.Unit
}

/** `G5.l_2`: a pair (written without type arguments). */
typealias l_2 = kotlin.Pair<Any?, Any?>

/** `pair.K`, `pair.L`: `first`, `second`. */
val kotlin.Pair<*, *>.K: Any? get() = first
val kotlin.Pair<*, *>.L: Any? get() = second

/** `G5.e_2`: a function. */
typealias e_2 = kotlin.Function<Any?>

/** `NoWhenBranchMatchedException`. */
typealias f_2 = kotlin.NoWhenBranchMatchedException

/** `kotlin.Result.Failure`; `K` is its `exception`. */
typealias n_2 = kotlin.Result.Failure
val kotlin.Result.Failure.K: Throwable get() = exception

/** `Triple` (written without type arguments); `K`, `L`, `M` are `first`, `second`, `third`. */
typealias r_2 = kotlin.Triple<Any?, Any?, Any?>
val kotlin.Triple<*, *, *>.K: Any? get() = first
val kotlin.Triple<*, *, *>.L: Any? get() = second
val kotlin.Triple<*, *, *>.M: Any? get() = third
