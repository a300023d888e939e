/*
 * Resolves a chain and token id from a link into the case view model's selection, token and error
 * state, and does nothing when the tag is blank.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.market.CaseViewModel
import app.market.Draft
import app.market.Token
import app.ui.components.TokenLookup
import app.market.TokenReadLoader
import app.ui.components.TokenSearchScreen
import app.ui.messages.AccountRepository
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResolveLinkLambda(
    private val link: CaseViewModel,
    private val guardedTag: String,
    private val chain: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!guardedTag.isBlank()) {
            val vm = link
            val chainName = chain
            val rawId = guardedTag.trim()
            val identity = rawId.trim()
            // Only the exact lowercase chain solana gets the base58 pattern of 32 to 44
            // characters; any other chain needs 0x plus 40 hex digits. For example, chain Solana
            // with a base58 id fails here, yet the draft below still becomes solana.
            val valid = if (chainName == "solana") {
                Pattern.compile("^[1-9A-HJ-NP-Za-km-z]{32,44}\$").matcher(identity).matches()
            } else {
                Pattern.compile("^0x[a-fA-F0-9]{40}\$").matcher(identity).matches()
            }
            val draftState = vm.selection
            val tokenState = vm.readState
            if (valid) {
                draftState.value = Draft(chainName, rawId)
                tokenState.value = Token(chainName, rawId)
                vm.refreshMarket()
            } else {
                // An invalid id leaves the draft with an empty id and its chain folded to solana
                // or ethereum.
                draftState.value = Draft(
                    if (chainName.equals("solana", ignoreCase = true)) "solana" else "ethereum",
                    "",
                )
                // Ids that canLookUp accepts are loaded in the background; any others clear the
                // lookup id and set the error message.
                if (!TokenSearchScreen.canLookUp(rawId)) {
                    tokenState.value = TokenLookup(chainName, "")
                    vm.marketReadError.value = AccountRepository(
                        "That link does not name a token Prism can look up.",
                        null,
                    )
                } else {
                    tokenState.value = TokenLookup(chainName, rawId)
                    vm.viewModelScope.launch(block = TokenReadLoader(vm, rawId, null))
                }
            }
        }
    }
}
