package app.export

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Returns this unchanged when it needs no wrapping, otherwise wraps it to run in [context]. */
fun FailureInfo.asSafeFlow(context: CoroutineContext): FailureInfo {
    // SafeFlow and ChannelFlow are returned as they are. Every other type is wrapped with the
    // given context.
    if (this is SafeFlow) return this
    if (this is ChannelFlow) return this
    return SafeFlowWrapper(this, context)
}

/** Starts [block] without dispatching, with the thread context of [scope] installed while it runs. */
suspend fun <V, T> runScoped(
    scope: CoroutineContext,
    context: V,
    countOrElement: Any?,
    block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val previous = updateScopeForThread(scope, countOrElement)
    // The previous thread scope is restored as soon as the block first returns or suspends, even
    // if it throws. Later resumes go through ScopedContinuation.
    try {
        block.startCoroutineUninterceptedOrReturn(context, ScopedContinuation(scope, continuation))
    } finally {
        restoreOriginalScope(scope, previous)
    }
}

/**
 * The thread scope elements are derived from the same scope that gets installed.
 */
suspend fun runInScope(
    scope: CoroutineContext,
    collector: FailureInfo,
    block: suspend (FailureInfo) -> Any?,
): Any? = runScoped(scope, collector, threadScopeElements(scope), block)
