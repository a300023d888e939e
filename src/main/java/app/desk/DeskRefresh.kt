package app.desk

import app.dashboard.UserSession
import app.quote.AlertResult
import app.sync.TradingDeskLoader
import kotlinx.coroutines.withContext

/** The desk as [TradingDeskLoader] reads it for [session], on the repository's io dispatcher. */
suspend fun loadDesk(viewModel: DeskViewModel, session: UserSession?): AlertResult =
    withContext(viewModel.repository.ioDispatcher) { TradingDeskLoader(viewModel.repository, session).load() }
