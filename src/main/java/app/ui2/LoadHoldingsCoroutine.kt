/*
 * A suspend function object that reads one chain's holdings for the view model's address on the
 * repository's IO dispatcher, setting the refreshing flag during the read.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadHoldingsCoroutine(
private val viewModel: WalletViewModel,
private val chain: String,
) : suspend (CoroutineScope) -> Unit {

override suspend fun invoke(scope: CoroutineScope) {
viewModel.mutableRefreshing.value = true
val address = viewModel.mutableAddress.value as String
viewModel.mutablePortfolio.value = withContext(viewModel.repository.ioDispatcher) {
viewModel.repository.readHoldings(address, chain)
}
viewModel.mutableRefreshing.value = false
}
}
