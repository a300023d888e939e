package app.mapping

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ixrerio.world.data.push.SentinelActionReceiver

/**
 * A broadcast [PendingIntent] for [SentinelActionReceiver], restricted to this package. The request
 * code comes from the action and the event id.
 */
fun buildActionIntent(context: Context, action: String, eventId: String, channel: String): PendingIntent {
    // Each action and event id pair gets its own request code. With FLAG_UPDATE_CURRENT, a
    // repeated pair replaces the earlier intent's extras.
    val requestCode = (action + eventId).hashCode()
    val intent = Intent(context, SentinelActionReceiver::class.java).apply {
        this.action = action
        setPackage(context.packageName)
        putExtra("eventId", eventId)
        putExtra("channel", channel)
    }
    return PendingIntent.getBroadcast(
        context, requestCode, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
}
