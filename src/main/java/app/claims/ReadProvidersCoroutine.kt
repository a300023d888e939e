/*
 * Sets the view model to busy, runs AnalysisLoader on the repository's ioDispatcher, stores its
 * result in the items, then clears busy.
 */
package app.claims

import app.sync.AnalysisLoader
import kotlinx.coroutines.withContext

class ReadProvidersCoroutine(
	val viewModel: ProvidersViewModel, val auth: String, val sync: String, val reading: String
	) {
	suspend operator fun invoke() {
		viewModel.busyState.value = true
		val token = viewModel.itemsState
		token.value = withContext(viewModel.repository.ioDispatcher, AnalysisLoader(viewModel.repository, auth, reading, sync))
		viewModel.busyState.value = false
	}
}
