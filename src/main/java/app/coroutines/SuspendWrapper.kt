package app.coroutines

import L5.i
import app.coroutines.internal.ContinuationBase
import app.ui.components.AppComponents
import kotlin.coroutines.Continuation

// Continuation whose body rethrows a failed result and otherwise hands the value back unchanged.
@Suppress("UNCHECKED_CAST")
internal class SuspendWrapper(
  context: i,
  result: Continuation<*>?,
) : ContinuationBase(context, result as Continuation<Any?>) {
  override fun invokeSuspend(result: Any?): Any? {
    // A failed result is thrown here, so it never reaches the caller as a value.
    AppComponents.throwIfFailure(result)
    return result
  }
}
