/*
 * Mirrors the system haptic feedback setting into a Compose boolean state: each change
 * notification rereads the setting and stores whether it is nonzero.
 */
package app.theme

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.compose.runtime.MutableState

internal class HapticFeedbackObserver(
    private val resolver: ContentResolver?,
    private val hapticState: MutableState<Boolean>,
    handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        // An absent setting reads as the default 1, so the state becomes true.
        hapticState.value =
            Settings.System.getInt(
                resolver!!,
                "haptic_feedback_enabled",
                1
            ) != 0
    }
}
