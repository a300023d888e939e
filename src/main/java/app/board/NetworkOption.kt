package app.board

/** The board's network filter; [key] is the chain key a watched row is added under. */
enum class NetworkOption(val key: String) {
    All("all"),
    Ethereum("ethereum"),
    Solana("solana"),
    Base("base"),
    Bsc("bsc"),
}
