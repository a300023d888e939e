package c3

/*
 * Compatibility layer: `c3.c_2.w()` is the project's case glyph (the board's "Case" button), an icon getter R8
 * merged into `c3.c_2`; here a material icon that fits its use.
 */

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.ui.graphics.vector.ImageVector

fun c_2.Companion.w(): ImageVector = Icons.Outlined.FolderOpen
