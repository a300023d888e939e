package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** The app's bundled fonts, by resource id and weight. */
object FontResources {
    @JvmStatic
    fun get(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
