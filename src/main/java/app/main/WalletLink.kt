package app.main

/**
 * Route for a wallet screen; all three URIs, including the case form, open it with chain and
 * address placeholders.
 */
data object WalletLink : Route {
    override fun name(): String = "wallet/{chain}/{address}"

    override fun uris(): List<String> = listOf(
        "https://links.example/prism/wallet/{chain}/{address}",
        "exampleapp://wallet/{chain}/{address}",
        "exampleapp://case/{chain}/{address}",
    )

    /**
     * Fills the name pattern, so ethereum and 0xab give wallet/ethereum/0xab.
     */
    fun buildPath(chain: String, address: String): String =
        "wallet/$chain/$address"

    override fun toString(): String = "Wallet"
}
