package app.market

import app.desk.DeskViewModel
import app.market2.MarketViewModel
import app.reflect.FunctionModifiers
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound function reference the screens remember as an action; [kind] selects the function:
 * 11 the market's refresh, 24 and 25 the desk's clearing of its action state. It is a function
 * reference (a KFunction), as the compiled-form callers cast it.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class ReceiverActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit, FunctionModifiers {
    override fun invoke() {
        when (kind) {
            11 -> (boundReceiver as MarketViewModel).refresh()
            else -> (boundReceiver as DeskViewModel).clearActionState()
        }
    }

    /** References to one function on one receiver are equal, so a remembered one is kept. */
    override fun equals(other: Any?): Boolean =
        other is ReceiverActionAdapter && other.boundReceiver === boundReceiver && other.name == name && other.kind == kind

    override fun hashCode(): Int = System.identityHashCode(boundReceiver) * 31 + name.hashCode()
}
