package app.security

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The action behind "Set a screen lock": opens the phone's security settings from [context].
 * [kind] is the action's number as the position cards pass it (2); it opens the same settings.
 */
fun formatHtml(context: Context, kind: Int): () -> Unit = {
    context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
