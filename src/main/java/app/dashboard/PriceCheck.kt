package app.dashboard

/**
 * How the server read one provider's quoted price against the oracle.
 */
data class PriceCheck(
    val state: PriceState,
    /** Plain-language badge text, rendered verbatim. */
    val label: String,
    val note: String?,
) {
    /**
     * Group 1 keeps the percent sign, so "within 2.5%" yields "2.5%"; "within .5%" does not match.
     */
    companion object {
        // Matches a disclosed tolerance such as "within 5%" and captures the percent.
        val withinPercentPattern = Regex("""within ([0-9]+(?:\.[0-9]+)?%)""")
    }
}
