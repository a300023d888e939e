package app.clipboard

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import app.quote.ChainMatcher

/**
 * Reads the system clipboard's primary clip and looks for a wallet or token address in it
 * (binding 18, shared by the view models that paste or offer an address).
 */
class ClipboardSource(private val context: Context) {

    /**
     * What the clipboard holds: an address, text without one, nothing, or a clip marked
     * sensitive, which is left unread.
     */
    fun read(): ClipboardRead {
        val manager = context.getSystemService(ClipboardManager::class.java) ?: return ClipboardEmpty
        val clip = manager.primaryClip ?: return ClipboardEmpty
        if (clip.itemCount == 0) return ClipboardEmpty
        val extras = clip.description?.extras
        if (Build.VERSION.SDK_INT >= 33 && extras?.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE) == true) {
            return ClipboardPrivate
        }
        val text = clip.getItemAt(0).coerceToText(context)?.toString()
        if (text.isNullOrBlank()) return ClipboardEmpty
        val found = ChainMatcher.detectChain(text) ?: return ClipboardNoAddress
        return ClipboardAddress(found.first, found.second)
    }
}

/** One read of the clipboard. */
sealed interface ClipboardRead

/** The clipboard holds an address on [chain]. */
data class ClipboardAddress(override val chain: String, val address: String) : ClipboardRead, ClipboardState {
    override val target: String get() = address
}

/** The clipboard holds text, but no wallet or token address. */
data object ClipboardNoAddress : ClipboardRead

/** The clipboard holds nothing. */
data object ClipboardEmpty : ClipboardRead

/** The clip is marked sensitive, so it was not read. */
data object ClipboardPrivate : ClipboardRead

/** A usable paste: the chain and the address to read. */
interface ClipboardState {
    val chain: String
    val target: String
}
