package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

// The watch glyph of the rules' icon slot (app.rules.TextContent): one for the dark theme, one for the light.

/** Watch, in the dark theme. */
object WatchIcons {
    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.Visibility
}

/** Watch, in the light theme. */
object WatchIconsLight {
    @JvmStatic
    fun icon(): ImageVector = Icons.Outlined.Visibility
}
