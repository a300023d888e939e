package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.ui.graphics.vector.ImageVector

/** The sign-in prompt's icon. */
object SignInIcon {
    fun get(): ImageVector = Icons.AutoMirrored.Outlined.Login
}
