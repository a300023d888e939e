@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.text classes and members
 * (TextStyle, AnnotatedString) under renamed (R8-style) names in package r1, each pointing at the real class
 * or member of Compose ui-text 1.10.5.
 */

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import O0.colorOf

typealias TextStyle = androidx.compose.ui.text.TextStyle

/** `r1.g_2`: an annotated string. */
typealias g_2 = androidx.compose.ui.text.AnnotatedString

private fun unitOf(value: Any?): TextUnit = app.text.StyledText.unitOf(value)

/**
 * `r1.N_2.a(style, color, fontSize, fontWeight, fontFamily, letterSpacing, _, lineHeight, _, _, defaults)`:
 * `style.copy(…)`. [defaults] holds one bit per parameter of the full `TextStyle.copy` (color 0, fontSize 1,
 * fontWeight 2, fontFamily 5, letterSpacing 7, lineHeight 17, …); a parameter whose bit is set keeps the
 * style's own value. The three unnamed slots are parameters every caller leaves at their default.
 */
object N_2 {
    @JvmStatic fun a(
        style: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
        unused6: Any?, lineHeight: Any?, unused8: Any?, unused9: Any?, defaults: Int,
    ): TextStyle {
        var result = style
        if (defaults and 0x1 == 0) result = result.copy(color = colorOf(color))
        if (defaults and 0x2 == 0) result = result.copy(fontSize = unitOf(fontSize))
        if (defaults and 0x4 == 0) result = result.copy(fontWeight = fontWeight)
        if (defaults and 0x20 == 0) result = result.copy(fontFamily = fontFamily)
        if (defaults and 0x80 == 0) result = result.copy(letterSpacing = unitOf(letterSpacing))
        if (defaults and 0x20000 == 0) result = result.copy(lineHeight = unitOf(lineHeight))
        return result
    }
}
