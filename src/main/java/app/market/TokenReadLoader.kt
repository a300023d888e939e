package app.market

import app.dashboard.MarketScreen
import app.dashboard.ScreenRequest
import app.quote.dataOrNull
import app.sync.LoadMarketScreenAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Reads the token a link names by its [query] (a symbol or slug) on [chain], or on the selected
 * chain when none is given: the read field takes the token and the token read runs.
 */
class TokenReadLoader(
    private val viewModel: CaseViewModel,
    private val query: String,
    private val chain: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.readState.value = Token(chain ?: viewModel.selection.value.chain, query)
        viewModel.loadSelectedToken()
    }
}

/**
 * What a token link names, as the lookup reads it: a contract address on [chain] becomes the slug of
 * the one token the market screen finds at it; a slug or symbol, or an address it finds none or
 * several at, stays as the link gives it.
 */
suspend fun CaseViewModel.tokenAt(chain: String, link: String): String {
    if (!Draft(chain, link).isValid) return link
    val screen = withContext(repository.ioDispatcher) { LoadMarketScreenAction(repository, ScreenRequest(link, listOf(chain)))() }
    return (screen.dataOrNull() as MarketScreen?)?.matches?.singleOrNull()?.asset?.slug ?: link
}
