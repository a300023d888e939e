package app.clipboard

import androidx.datastore.preferences.core.edit
import app.main.ClipboardOffer
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import kotlinx.coroutines.flow.first

/**
 * Offers the address on the clipboard once. A dismissed offer is kept in `dismissed_clipboard`
 * (with the time in `dismissed_clip_at`), and the same address is not offered again until the
 * clipboard holds another one.
 */
class ClipboardHelper(private val source: ClipboardSource) {

    /** The clipboard's address as an offer, or null when there is none or it was dismissed. */
    suspend fun offer(preferences: AppPreferences): ClipboardOffer? {
        val read = source.read() as? ClipboardAddress ?: return null
        val dismissed = PreferenceUtils.loadDataStore(preferences.context).data.first()[AppPreferences.dismissedClipboardKey]
        return if (dismissed == key(read.chain, read.address)) null else ClipboardOffer(read.chain, read.address)
    }

    /** Remembers [offer] as dismissed at [now] (epoch millis). */
    suspend fun dismiss(preferences: AppPreferences, offer: ClipboardOffer, now: Long) {
        PreferenceUtils.loadDataStore(preferences.context).edit { prefs ->
            prefs[AppPreferences.dismissedClipboardKey] = key(offer.chain, offer.target)
            prefs[AppPreferences.dismissedClipAtKey] = now
        }
    }

    private fun key(chain: String, target: String) = "$chain:$target"
}
