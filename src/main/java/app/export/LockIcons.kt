package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.ui.graphics.vector.ImageVector

/** The lock glyphs of the session lock card. */
object LockIcons {
    /** The closed lock, shown while the session lock is on. */
    fun closed(): ImageVector = Icons.Outlined.Lock
}
