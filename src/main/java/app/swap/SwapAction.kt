package app.swap

import androidx.compose.runtime.MutableState

/** Swaps the values of the two selections ([kind] 0 is the only one). */
class SwapAction(
    private val from: MutableState<String>,
    private val to: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val previous = from.value
        from.value = to.value
        to.value = previous
    }
}
