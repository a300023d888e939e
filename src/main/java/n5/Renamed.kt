package n5

/*
 * Compatibility layer: the names the first commit uses for material-icons-extended members under renamed
 * (R8-style) names in package n5: `n5.g7.a` is the cached vector of `Icons.Outlined.Widgets` (the icon file's
 * private `_widgets` field), filled on first use by the caller.
 */

import androidx.compose.ui.graphics.vector.ImageVector

/** `n5.g7.a`: the cached `Icons.Outlined.Widgets` vector. */
object g7 {
    @JvmField var a: ImageVector? = null
}
