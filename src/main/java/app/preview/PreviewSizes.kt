package app.preview

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the appearance previews. */
object PreviewSizes {
    /** The height of a theme preview tile (as the settings' `ThemePreviewHeight`). */
    val height: Dp = 64.dp
}
