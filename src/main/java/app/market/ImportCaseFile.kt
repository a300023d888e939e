package app.market

import app.dashboard.CaseFile
import app.sync.RuleSaver
import kotlinx.coroutines.withContext

// Hands a case file to the repository on its IO dispatcher.
suspend fun importCaseFile(viewModel: CaseViewModel, caseFile: CaseFile) {
    // shortTarget is computed on the caller's thread before the switch to IO.
    val scanList = caseFile.shortTarget()
    withContext(viewModel.repository.ioDispatcher) {
        RuleSaver(caseFile.kind, caseFile.chain, caseFile.target, viewModel.repository, scanList)(this)
    }
}
