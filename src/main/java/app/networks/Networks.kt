package app.networks

/** The chains a wallet can be read on. */
object Networks {
    /** The chains the wallet page offers, in the order it shows them ([app.ui2.supportedChains]). */
    val supported: List<String> get() = app.ui2.supportedChains
}
