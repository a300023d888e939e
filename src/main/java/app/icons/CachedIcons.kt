package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.ui.graphics.vector.ImageVector

/** The password field's eye icon, built on its first use and kept for every later one. */
var cachedVisibility: ImageVector? = null

/** The password field's crossed-out eye icon, built on its first use and kept for every later one. */
var cachedVisibilityOff: ImageVector? = null

/** The icon of a paste action. */
fun pasteIcon(): ImageVector = Icons.Outlined.ContentPaste
