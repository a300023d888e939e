package app.desk

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class RetryLoop(
    private val changed: Ref.BooleanRef,
    private val viewModel: DeskViewModel
) {

    /**
     * Refreshes once if the loop already ran before, then keeps polling.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The first run skips this refresh. Later runs refresh at once before polling resumes.
        if (changed.element) {
            viewModel.refresh()
        }
        changed.element = true
        viewModel.refreshLoop()
    }
}
