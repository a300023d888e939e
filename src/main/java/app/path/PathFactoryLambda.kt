/*
 * Provides shared zero-argument Function0 instances where kind picks the result: kind 0 builds a
 * new path measure for lazy initialisers, and any other kind returns Unit.
 */
package app.path

import app.mapping.PathMeasures
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Shared lambda instances; kind selects what invoke() returns.
class PathFactoryLambda(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> PathMeasures.newPathMeasure()
        else -> Unit
    }

    companion object {
        @JvmField
        val PATH_FACTORY: PathFactoryLambda = PathFactoryLambda(0, 0)

        @JvmField
        val DEFAULT_SOURCE: PathFactoryLambda = PathFactoryLambda(0, 1)
    }
}
