package h6

/*
 * Compatibility layer: the names the first commit uses for kotlinx.coroutines classes and members under
 * renamed (R8-style) names in package h6, each pointing at the real class or member of kotlinx-coroutines
 * 1.11.0 (Kotlin callers add `import h6.*` for the members).
 */

import kotlinx.coroutines.CompletableDeferred

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** `h6.A_2`: a coroutine scope. */
typealias A_2 = kotlinx.coroutines.CoroutineScope

/** `h6.w_2`: a job. */
typealias w_2 = kotlinx.coroutines.Job

/** `h6.s_2`: a completable deferred; `f0()` awaits it. */
typealias s_2 = CompletableDeferred<*>

suspend fun CompletableDeferred<*>.f0(): Any? = await()
