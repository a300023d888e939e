/*
 * Runs a session-creation job for a chain and query on the repository's IO dispatcher.
 */
package app.market

import app.sync.CreateSessionJob
import kotlinx.coroutines.withContext

suspend fun fetchWallet(vm:CaseViewModel, chain:String, query:String){
    withContext(vm.repository.ioDispatcher, CreateSessionJob(vm.repository, chain, query))
}
