package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.FastRewind
import androidx.compose.material.icons.outlined.Science
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

// The case buttons', rewind bar's and demo row's glyphs, under the names their callers use.

/** Copy (the case screen's "Copy" button). */
object F6_2 {
    fun a(): ImageVector = Icons.Outlined.ContentCopy
}

/** Watch (the case screen's "Watch" button). */
object Q6_2 {
    fun a(): ImageVector = Icons.Outlined.Visibility
}

/** The filled star of a starred case. */
object Y6 {
    fun a(): ImageVector = Icons.Filled.Star
}

/** The outlined star of a case not starred (the board's case actions use it for Watch). */
object Z6 {
    fun a(): ImageVector = Icons.Outlined.StarBorder
}

/** Open (the board's case actions' "Open" button). */
object Z5_2 {
    fun a(): ImageVector = Icons.AutoMirrored.Outlined.OpenInNew
}

/** The rewind bar's glyph. */
object RewindIcons {
    val Rewind: ImageVector get() = Icons.Outlined.FastRewind
}

/** The glyph beside a demo-data row. */
val demoIcon: ImageVector get() = Icons.Outlined.Science
