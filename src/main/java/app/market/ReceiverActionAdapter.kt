package app.market

import app.desk.DeskViewModel
import app.market2.MarketViewModel
import app.reflect.FunctionModifiers

/**
 * A bound function reference the screens remember as an action; [kind] selects the function:
 * 11 the market's refresh, 24 and 25 the desk's clearing of its action state.
 */
@Suppress("UNUSED_PARAMETER")
class ReceiverActionAdapter(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    private val name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : () -> Unit, FunctionModifiers {
    override fun invoke() {
        when (kind) {
            11 -> (receiver as MarketViewModel).refresh()
            else -> (receiver as DeskViewModel).clearActionState()
        }
    }

    /** References to one function on one receiver are equal, so a remembered one is kept. */
    override fun equals(other: Any?): Boolean =
        other is ReceiverActionAdapter && other.receiver === receiver && other.name == name && other.kind == kind

    override fun hashCode(): Int = System.identityHashCode(receiver) * 31 + name.hashCode()
}
