package app.desk

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps [DeskViewModel.loading] set while the first refresh runs.
 */
internal class LoadingIndicator(private val viewModel: DeskViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Loading is set before the first refresh and cleared after it returns.
        viewModel.loadingState.value = true
        viewModel.refresh()
        viewModel.loadingState.value = false
    }
}
