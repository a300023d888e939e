/*
 * Loads a wallet investigation for a draft on the IO dispatcher while the loading flag is set. It
 * then reports any read error, publishes the result and saves the wallet as a watch item.
 */
package app.market

import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.quote.AlertResult
import app.sync.InvestigationLoader
import kotlinx.coroutines.withContext

suspend fun sendWallet(vm:CaseViewModel, d:Draft){
    vm.loading.value = true
    val result: AlertResult = withContext(vm.repository.ioDispatcher, InvestigationLoader(vm.repository, d.chain, "wallet", d.target))
    vm.marketReadError.report(result)
    vm.investigation.value = result
    // Live and Cached save their value, while Unavailable still saves the wallet but with a null
    // value.
    when (result) {
        is Live -> vm.repository.saveWatchItem(d.chain, "wallet", d.target, result.value)
        is Cached -> vm.repository.saveWatchItem(d.chain, "wallet", d.target, result.value)
        is Unavailable -> vm.repository.saveWatchItem(d.chain, "wallet", d.target, null)
    }
    vm.loading.value = false
}
