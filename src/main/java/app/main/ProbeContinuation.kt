@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
/*
 * Resumable state for AppViewModel.probe: invokeSuspend stores the incoming result, sets label's
 * sign bit, and calls probe again with this object.
 */
package app.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ProbeContinuation(val viewModel: AppViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var savedViewModel: AppViewModel? = null
    var firstRef: Ref.ObjectRef<*>? = null
    var secondRef: Ref.ObjectRef<*>? = null
    var savedInt: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return AppViewModel.probe(viewModel, this)
    }
}
