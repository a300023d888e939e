package m6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Stand-in for kotlinx.coroutines' private `ThreadState` (the fold state of `updateThreadContext`, which
 * `app/coroutine/ContextFunction.kt`'s last kind fills): the context [a], the values each element returned [b],
 * the elements [c] and the next free slot [d].
 */
class A_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField val b = arrayOfNulls<Any?>(n)
    @JvmField val c = arrayOfNulls<ThreadContextElement<*>>(n)
    @JvmField var d = 0
}
