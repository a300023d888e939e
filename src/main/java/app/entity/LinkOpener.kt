package app.entity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Opens a link through an injected opener. When the opener throws, the link is
 * kept against the card it was opened from.
 */
class LinkOpener(
    private val onOpen: (String) -> Unit,
) {
    /**
     * The card a failed open came from and the link it tried to open, or null
     * after an open that succeeded.
     */
    private val selected: MutableState<Pair<String, String>?> = mutableStateOf(null)

    /** The link the opener failed to open from the card [at], if any. */
    fun linkAt(at: String): String? = selected.value?.takeIf { it.first == at }?.second

    /** Hands [link] to the opener, and retains it against [at] when the opener throws. */
    fun openLink(
        link: String,
        at: String,
    ) {
        // runCatching catches anything the opener throws. A failure keeps this card's link,
        // replacing any earlier one, and a success clears whatever was kept.
        selected.value =
            if (runCatching { onOpen(link) }.isFailure) at to link else null
    }
}
