package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

/** The glyph of an add action. */
val AddIcon: ImageVector get() = Icons.Outlined.Add

/** The glyph of watching a token. */
val WatchIcon: ImageVector get() = Icons.Outlined.Visibility

/** The glyph of opening a case. */
val CaseIcon: ImageVector get() = Icons.Outlined.FolderOpen

/** The glyph of opening something in its own screen. */
val OpenIcon: ImageVector get() = Icons.AutoMirrored.Outlined.OpenInNew
