/*
 * Returns true only when the permission is denied, on Tiramisu or later, with the ask preference
 * set to Never.
 */
package app.mapping

import android.os.Build
import app.preferences.NotificationAsk

object PermissionRationale {
    fun isRationaleBlocked(sdkInt: Int, granted: Boolean, ask: NotificationAsk): Boolean {
        return (
            !granted && (sdkInt >= Build.VERSION_CODES.TIRAMISU &&
            ask == NotificationAsk.Never)
        )
    }
}
