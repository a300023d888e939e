/*
 * Removes provider names in three passes: fixed product phrases (apiPattern), The Graph and DEX
 * Screener spellings (graphPattern), then the general ProviderNames pattern. After that it
 * collapses doubled spaces and recapitalises "a data source" where it opens a sentence.
 * sourceLabels maps lowercase provider keywords to the neutral labels shown in their place.
 */
package app.quote

/** Removes data-provider names from text. */
object SourceAttribution {
    private val sourceNames = listOf("The Graph", "DEX Screener")

    private val apiPattern = Regex(
        "\\b(?:the\\s+)?(?:CoinGecko\\s+Demo|Alchemy\\s+Data\\s+APIs?|GoPlus\\s+Security|DefiLlama\\s+Public\\s+API|" +
        "Dune\\s+API|Etherscan\\s+V\\d+|Helius\\s+RPC)\\b",
        RegexOption.IGNORE_CASE
    )
    /**
     * "The Graph" matches only as The/the followed by Graph, or fully uppercase. DEX Screener
     * matches in any case, with or without the space.
     */
    private val graphPattern = Regex("\\b(?:[Tt]he\\s+Graph|THE\\s+GRAPH|(?i:DEX\\s*Screener))\\b")
    /**
     * Group 1 keeps the text start or the preceding sentence end, so the replacement capitalises
     * only the article. For example, "Done. a data source" becomes "Done. A data source".
     */
    private val dataSourcePhrase = Regex("(^|[.!?]\\s+)a data source")

    /** Provider keyword mapped to the label shown for it. */
    val sourceLabels = listOf(
        "blockscout" to "Public explorers",
        "graph" to "Pool history",
        "chain itself" to "The chain itself",
        "coingecko" to "Market prices",
        "coinmarketcap" to "Market prices",
        "etherscan" to "Contract source",
        "alchemy" to "EVM transfers",
        "helius" to "Solana activity",
        "dune" to "Warehouse history",
        "dex screener" to "Pool depth",
        "dexscreener" to "Pool depth",
        "goplus" to "Contract risks",
        "defillama" to "Protocol TVL",
        "arkham" to "Entity labels",
        "nansen" to "Entity labels",
        "chainalysis" to "Sanctions checks",
        "moralis" to "Wallet index",
        "birdeye" to "Solana prices",
        "solscan" to "Solana explorer",
        "basescan" to "Base explorer"
    )

    fun scrubSources(text: String): String {
        val hasProvider = ProviderNames.providerPattern.containsMatchIn(text)
        val hasGraph = graphPattern.containsMatchIn(text)
        val hasApi = apiPattern.containsMatchIn(text)
        // With no match at all, the text comes back untouched, including its spacing.
        if (!hasProvider && !hasApi && !hasGraph) return text

        // The fixed phrases must go first. The general pattern would stop at "Alchemy Data" in
        // "Alchemy Data APIs", because \b fails before the "s", and would leave " APIs" behind.
        var lead = apiPattern.replace(text, "")
        lead = graphPattern.replace(lead, "")
        lead = ProviderNames.normalizeLeadSource(lead)
        
        // normalizeLeadSource collapses spaces only when its own pattern matched. This pass also
        // covers gaps left by the first two removals.
        lead = lead.replace(Regex("\\s{2,}"), " ")
        lead = dataSourcePhrase.replace(lead) { match ->
            val prefix = match.groupValues[1]
            "${prefix}A data source"
        }
        return lead
    }

    /** This object, as compiled-form callers reach it (TextItemContent). */
    val SessionBadge: SourceAttribution get() = this

    /** [scrubSources] under the name the wallet's caveat calls it by: the text without provider names. */
    fun tagSuggestion(text: String): String = scrubSources(text)
}
