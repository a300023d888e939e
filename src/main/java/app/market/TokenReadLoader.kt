package app.market

import kotlinx.coroutines.CoroutineScope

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
