package app.export

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.pasteIcon

/** The paste glyph, as the paste-an-address buttons ask for it. */
object PasteIcons {
    @JvmStatic
    fun paste(): ImageVector = pasteIcon()
}
