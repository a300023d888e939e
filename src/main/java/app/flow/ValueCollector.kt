package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector whose `emit` frames are app.sync's EmitDeviceContinuation and EmitFetchContinuation: a
 * [FlowCollector], as the frames take it (`flowCollector`) and resume its `emit(value, continuation)`.
 * No file says what it emits or builds it.
 */
interface ValueCollector : FlowCollector<Any?>
