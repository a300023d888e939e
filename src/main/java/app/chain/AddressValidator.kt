package app.chain

import java.util.regex.Pattern

/** Whether a typed address has the form of a [chain]'s addresses (the forms WalletViewModel.validateTarget reads). */
object AddressValidator {
    private val solana: Pattern = Pattern.compile("^[1-9A-HJ-NP-Za-km-z]{32,44}$")
    private val evm: Pattern = Pattern.compile("^0x[a-fA-F0-9]{40}$")

    /** A Solana address is 32 to 44 base58 characters; every other chain's is 0x and 40 hex digits. */
    fun isValid(chain: String, address: String): Boolean =
        (if (chain == "solana") solana else evm).matcher(address).matches()
}
