package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The glyph of a title bar's back button. */
val BackArrow: ImageVector get() = Icons.AutoMirrored.Outlined.ArrowBack
