/*
 * Wraps a receiver as a no-argument function: kind 0 marks the welcome source as opened, and any
 * other kind calls onAction on a CaseViewModel.
 */
package app.onboarding

import app.market.CaseViewModel

class ViewModelFunctionAdapter(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val s = (receiver as WelcomeViewModel).stateFlow
                var moved: WelcomeState
                // Retries until the write lands on an unchanged state, so a concurrent update to
                // step or picks is not overwritten.
                do {
                    val state = s.value
                    moved = state.copy(sourceOpened = true)
                } while (!s.compareAndSet(state, moved))
            }
            else -> (receiver as CaseViewModel).onAction()
        }
    }
}
