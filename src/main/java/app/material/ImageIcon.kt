package app.material

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compose

/** A material icon, for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun ImageIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier,
    tint: Color,
    composer: Composer,
    changed: Int,
) = compose(composer) { Icon(imageVector, contentDescription, modifier, tint) }
