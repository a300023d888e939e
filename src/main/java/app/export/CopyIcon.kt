package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

/** The glyph beside a result that copies with a tap. */
val CopyIcon: ImageVector get() = Icons.Outlined.ContentCopy
