/*
 * Runs ProviderFetchCoroutine through runRequestWithState, passing the view model's requestState
 * and a StateLambdas(8), so the save runs under that tracked request state. onFinished is called
 * only when that call returns a non-null result.
 */
package app.claims

import app.mapping.runRequestWithState
import app.dashboard.DeepAnalysis
import app.dashboard.UserSession
import kotlinx.coroutines.CoroutineScope

class ProviderLoadCoroutine(val viewModel: ProvidersViewModel, private val onFinished: () -> Unit, private val reading: UserSession, private val actorFactory: DeepAnalysis) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// onFinished only runs when the request produced a result
		if (runRequestWithState(viewModel.requestState, StateLambdas(8)) { ProviderFetchCoroutine(viewModel, reading, actorFactory).invoke() } != null) {
			onFinished()
		}
	}
}
