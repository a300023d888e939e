package app.desk

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.ui.graphics.vector.ImageVector

/** The mail glyph a list row shows when its mail is on. */
object MailIcons {
    fun icon(): ImageVector = Icons.Outlined.Mail
}
