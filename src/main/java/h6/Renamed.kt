package h6

/*
 * Compatibility layer: the names the first commit uses for kotlinx.coroutines classes under renamed
 * (R8-style) names in package h6, each pointing at the real class of kotlinx-coroutines 1.11.0.
 */

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** `h6.A_2`: a coroutine scope. */
typealias A_2 = kotlinx.coroutines.CoroutineScope

/** `h6.w_2`: a job. */
typealias w_2 = kotlinx.coroutines.Job
