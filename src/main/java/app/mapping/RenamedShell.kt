package app.mapping

/*
 * Compatibility layer (shell's entries): geometry statics under their renamed (R8-style) name in app.mapping.
 */

import androidx.compose.ui.graphics.toAndroidRect

/** `K4_2.b(rect)`: `rect.toAndroidRect()`. */
object K4_2 {
    @JvmStatic fun b(rect: androidx.compose.ui.geometry.Rect): android.graphics.Rect = rect.toAndroidRect()
}
