@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.ui.AccentColors
import app.ui.compose

/**
 * Styled text for callers in compiled form: the arguments of material3 Text in compiled order; [defaults] holds
 * one bit per parameter of the full `Text` (modifier 1, color 2, fontSize 3, letterSpacing 7, textAlign 9,
 * lineHeight 10, overflow 11, softWrap 12, maxLines 13, minLines 14, onTextLayout 15, style 16).
 */
object StyledText {
    fun show(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, letterSpacing: Any?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) = compose(composer) {
        Text(
            text,
            modifier = if (defaults and 0x2 != 0) Modifier else modifier!!,
            color = if (defaults and 0x4 != 0) Color.Unspecified else colorOf(color),
            fontSize = if (defaults and 0x8 != 0) TextUnit.Unspecified else unitOf(fontSize),
            letterSpacing = if (defaults and 0x80 != 0) TextUnit.Unspecified else unitOf(letterSpacing),
            textAlign = if (defaults and 0x200 != 0) null else textAlign,
            lineHeight = if (defaults and 0x400 != 0) TextUnit.Unspecified else unitOf(lineHeight),
            overflow = if (defaults and 0x800 != 0) TextOverflow.Clip else TextOverflow(overflow),
            softWrap = if (defaults and 0x1000 != 0) true else softWrap,
            maxLines = if (defaults and 0x2000 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (defaults and 0x4000 != 0) 1 else minLines,
            onTextLayout = if (defaults and 0x8000 != 0) null else onTextLayout,
            style = if (defaults and 0x10000 != 0) LocalTextStyle.current else style!!,
        )
    }

    /** A color given as a `Color`, as its packed value or as an accent (its base); null is unspecified. */
    internal fun colorOf(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        is AccentColors -> value.base
        null -> Color.Unspecified
        else -> throw IllegalArgumentException("not a color: $value")
    }

    /** A text unit given as a `TextUnit` or as its packed value; null is unspecified. */
    internal fun unitOf(value: Any?): TextUnit = when (value) {
        is TextUnit -> value
        is Long -> TextUnit(value)
        null -> TextUnit.Unspecified
        else -> throw IllegalArgumentException("not a text unit: $value")
    }
}
