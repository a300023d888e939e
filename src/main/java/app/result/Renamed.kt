@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.result

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.result,
 * each pointing at the real class or member.
 */

/** `NoBranchException`: `NoWhenBranchMatchedException`. */
typealias NoBranchException = kotlin.NoWhenBranchMatchedException

object ResultBox {
    /** `Result(value).exceptionOrNull()`. */
    @JvmStatic fun exceptionOrNull(value: Any?): Throwable? = Result<Any?>(value).exceptionOrNull()
}
