package app.main

/**
 * Route for a token screen, whose name pattern and both link URIs carry chain and token
 * placeholders.
 */
data object TokenLink : Route {
    override fun name(): String = "token/{chain}/{token}"

    override fun uris(): List<String> = listOf(
        "https://links.example/prism/token/{chain}/{token}",
        "exampleapp://token/{chain}/{token}",
    )

    /**
     * Fills the placeholders, so solana and abc give token/solana/abc.
     */
    fun buildPath(chain: String, token: String): String =
        "token/$chain/$token"

    override fun toString(): String = "Token"
}
