/*
 * Holds the state of a wallet lookup screen as MutableStateFlows, each also exposed read-only, and
 * starts loading work on viewModelScope. Typed text goes through onInputChanged, which clears the
 * open address and may switch the chain between ethereum and solana based on the text's shape.
 * submit and submitWithPreview check the trimmed input against the selected chain's pattern before
 * acting. open and submit set addressState before calling read, because read does nothing while
 * that value is null.
 */
package app.ui2

import app.clipboard.ClipboardHelper
import app.clipboard.ClipboardSource
import app.quote.AlertResult
import app.quote.RequestState
import app.notify.Notifier
import app.quote.Failed
import app.quote.Idle
import app.quote.Unavailable
import app.sync.WorldRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class WalletViewModel(
    val repository: WorldRepository,
    clipboard: ClipboardSource,
) : ViewModel() {

    val clipboardHelper = Notifier(clipboard)
    val addressState = MutableStateFlow<Any?>(null)
    val addressFlow = addressState.asStateFlow()
    val statusState = MutableStateFlow<AlertResult>(Unavailable("Paste or scan an address to read it.", null))
    val statusFlow = statusState.asStateFlow()
    val chainState = MutableStateFlow("ethereum")
    val chainFlow = chainState.asStateFlow()
    val inputState = MutableStateFlow("")
    val inputFlow = inputState.asStateFlow()

    val sendingState = MutableStateFlow(false)
    val sendingFlow = sendingState.asStateFlow()
    val resultState = MutableStateFlow<RequestState>(Idle)
    val resultFlow = resultState.asStateFlow()

    /** The names the holdings screen and LoadHoldingsCoroutine use for these states. */
    val mutableAddress get() = addressState
    val address get() = addressFlow
    val mutablePortfolio get() = statusState
    val portfolio get() = statusFlow
    val mutableRefreshing get() = sendingState
    val refreshing get() = sendingFlow
    val selection get() = chainFlow
    val message get() = resultFlow

    /** The label the wallet is watched under; the holdings screen's title field. */
    val labelState = MutableStateFlow("")

    /** How the holdings are ordered: by value, or by name. */
    val sortModeState = MutableStateFlow(HoldingsSort.Value)
    val sortMode = sortModeState.asStateFlow()

    /** Opens [address] on [chain] under [label], and reads its holdings. A null address opens nothing. */
    fun open(address: String?, label: String?, chain: String) {
        // Null, empty or whitespace-only addresses return before any state is changed.
        if (address.isNullOrBlank()) return
        inputState.value = address
        chainState.value = chain
        // A missing label is stored as an empty string so the title field never holds null.
        labelState.value = label ?: ""
        addressState.value = address
        read()
    }

    /** Reads the holdings of the open address again. */
    fun read() {
        // Without an open address there is nothing to load, so no coroutine is launched.
        if (addressState.value == null) return
        // The chain is read once here and handed over, so a chain change made after launch does
        // not affect a load already running.
        viewModelScope.launch(block = LoadHoldingsCoroutine(this, chainState.value) as suspend CoroutineScope.() -> Unit)
    }

    fun onInputChanged(value: String) {
        inputState.value = value
        // Any edit invalidates the open address, so read stays a no-op until submit or open sets
        // it again.
        addressState.value = null
        val typed = value.trim()
        // Example: a trimmed 42-character text starting with 0x, while solana is selected,
        // switches to ethereum; this branch checks only the prefix and the length. A text of 32 to
        // 44 characters from the class that excludes 0, I, O and l switches to solana. A 0x text
        // can never match that class.
        if (typed.startsWith("0x") && typed.length == 42 && chainState.value == "solana") {
            chainState.value = "ethereum"
        } else if (Pattern.compile("^[1-9A-HJ-NP-Za-km-z]{32,44}$").matcher(typed).matches() &&
            chainState.value != "solana"
        ) {
            chainState.value = "solana"
        }
    }

    fun submit() {
        // Blank input is ignored without updating the status message.
        if (inputState.value.isBlank()) return
        val address = validateTarget()
        if (address == null) {
            val s = "That does not look like a ${chainState.value} address, so nothing was sent."
            statusState.value = Unavailable(s, null)
            return
        }
        addressState.value = address
        read()
    }

    /**
     * Returns the trimmed input when it matches the selected chain's pattern, and null otherwise.
     * Every chain other than solana is checked as 0x followed by exactly 40 hex digits.
     */
    fun validateTarget(): String? {
        val addr = inputState.value.trim()
        val chain = chainState.value
        val matches = if (chain == "solana") {
            Pattern.compile("^[1-9A-HJ-NP-Za-km-z]{32,44}$").matcher(addr.trim()).matches()
        } else {
            Pattern.compile("^0x[a-fA-F0-9]{40}$").matcher(addr.trim()).matches()
        }
        return addr.takeIf { matches }
    }

    /** Validates the input, then runs the wallet request with the address and a shortened preview of it. */
    fun submitWithPreview() {
        if (inputState.value.isBlank()) return
        val address = validateTarget()
        if (address == null) {
            val s = "That does not look like a ${chainState.value} address, so nothing was sent."
            // Unlike submit, this path reports the rejection through resultState, not statusState.
            resultState.value = Failed(s, false, false)
            return
        }
        // Example: a 42-character address becomes its first 6 characters, an ellipsis and its last
        // 4, which is 11 characters in all. Inputs of 12 characters or fewer are used whole.
        val preview = if (address.length > 12) "${address.take(6)}…${address.takeLast(4)}" else address
        viewModelScope.launch(block = SubmitAddressCoroutine(this, preview, address, null) as suspend CoroutineScope.() -> Unit)
    }
}
