package E1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package E1,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory

object b_2 {
    /** `FontScaleConverterFactory.forScale(fontScale)`. */
    @JvmStatic fun a(fontScale: Float): FontScaleConverter? = FontScaleConverterFactory.forScale(fontScale)
}
