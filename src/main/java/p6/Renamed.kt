package p6

/*
 * Compatibility layer: the names the first commit uses for kotlinx.coroutines.sync classes and members under
 * renamed (R8-style) names in package p6, each pointing at the real class or member of kotlinx-coroutines
 * 1.11.0 (Kotlin callers add `import p6.*` for the members).
 */

import kotlinx.coroutines.sync.Semaphore

/** `p6.h_2`: a semaphore (the one that hands its permit back on cancellation). */
typealias h_2 = Semaphore

/** `semaphore.b()`: `release()`. */
fun Semaphore.b() = release()
