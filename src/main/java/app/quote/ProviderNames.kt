/*
 * Strips data-provider names, together with trailing qualifiers such as API, RPC or a trading
 * pair, out of free text. providerPattern is built once from the name list and the modifier
 * alternation. normalizeLeadSource removes every match, collapses doubled spaces and recapitalises
 * the sentence start. SourceAttribution reuses both the pattern and normalizeLeadSource.
 */
package app.quote

/** Removes named data providers from text. */
object ProviderNames {
    private val providers = listOf(
        "CoinGecko", "DefiLlama", "Dune", "Helius", "Etherscan", "Alchemy",
        "Blockscout", "GoPlus", "Arkham", "Nansen", "Moralis",
        "Birdeye", "DexScreener", "CoinMarketCap", "Solscan",
        "Basescan", "Chainalysis"
    )

    private const val modifier = "(?:V\\d|public markets|markets|Malicious Address API|Token Security API|Address Security API|API|[A-Z0-9]{2,10}/[A-Z]{2,5}|RPC|explorer|data)"
    
    /**
     * Chainlink counts only when a pair, "price feed", "feed" or "oracle" follows. The lookahead
     * keeps "price feed" in the text, but a following pair such as ETH/USD is then eaten as a
     * modifier.
     */
    val providerPattern = Regex(
        "\\b(?:the\\s+)?(?:Chainlink(?=\\s+(?:[A-Z0-9]{2,10}/[A-Z]{2,5}|price feed|feed|oracle))|" +
            providers.joinToString("|") { Regex.escape(it) } +
            ")(?:\\s+$modifier)*\\b",
        RegexOption.IGNORE_CASE
    )

    fun normalizeLeadSource(text: String): String {
        if (!providerPattern.containsMatchIn(text)) return text

        // Only the first match decides recapitalising. For example, "CoinGecko API shows prices"
        // becomes " shows prices", which is then trimmed to "Shows prices".
        val leadAtStart = providerPattern.find(text)?.range?.first == 0
        var lead = providerPattern.replace(text, "")
        lead = lead.replace(Regex("\\s{2,}"), " ")

        // A removed leading provider leaves the sentence start lowercase.
        if (leadAtStart && lead.isNotEmpty()) {
            lead = lead.trimStart().replaceFirstChar { it.uppercaseChar() }
        }
        return lead
    }

    /** A failure reason as shown to the person, without provider names ([normalizeLeadSource]). */
    fun describe(text: String): String = normalizeLeadSource(text)
}
