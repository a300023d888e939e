/*
 * Resumable state for AppViewModel.probe: invokeSuspend stores the incoming result, sets label's
 * sign bit, and calls probe again with this object.
 */
package app.main

class ProbeContinuation(val viewModel: AppViewModel, completion: N5.c_2?) : N5.c_2(completion) {
    var savedViewModel: AppViewModel? = null
    var firstRef: kotlin.jvm.internal.y_2<*>? = null
    var secondRef: kotlin.jvm.internal.y_2<*>? = null
    var savedInt: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return AppViewModel.probe(viewModel, this)
    }
}
