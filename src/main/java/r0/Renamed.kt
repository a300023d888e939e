@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package r0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.material3 members under renamed
 * (R8-style) names in package r0, each pointing at the real member of material3 1.4.0. The library
 * composables are called in compiled form (explicit composer, changed flags and default mask); each of these
 * functions runs the source-form call through app.ui.compose, taking a parameter's default when its mask
 * bit is set.
 */

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.text.StyledText
import app.ui.compose
import O0.colorOf
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color

/** A text unit given as a `TextUnit` or as its packed value. */
internal fun unitOf(value: Any?): TextUnit = StyledText.unitOf(value)

/** `r0.a0_2.b(...)`: `Text(text, …)` of material3 (`Text--4IGK_g`), in the argument order R8 left. */
object a0_2 {
    /**
     * [defaults] holds one bit per parameter of the full `Text` (text 0, modifier 1, color 2, fontSize 3,
     * fontStyle 4, fontWeight 5, fontFamily 6, letterSpacing 7, textDecoration 8, textAlign 9, lineHeight 10,
     * overflow 11, softWrap 12, maxLines 13, minLines 14, onTextLayout 15, style 16); R8 dropped the four that
     * every caller leaves at their default (fontStyle, fontWeight, fontFamily, textDecoration).
     */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, letterSpacing: Any?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) = StyledText.show(
        text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        onTextLayout, style, composer, changed, changed1, defaults,
    )
}

/** `r0.c_2.b(text, onClick, …)`: `DropdownMenuItem(text, onClick)` of material3 (the other slots left at their defaults). */
object c_2 {
    @JvmStatic fun b(
        text: Any, onClick: () -> Unit, modifier: Modifier?, enabledSlot: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        composer: Composer, changed: Int,
    ) = compose(composer) {
        DropdownMenuItem(
            text = text as @Composable () -> Unit,
            onClick = onClick,
            modifier = modifier ?: Modifier,
            leadingIcon = leadingIcon as (@Composable () -> Unit)?,
            trailingIcon = trailingIcon as (@Composable () -> Unit)?,
        )
    }
}

/** `r0.x_2.a(icon, description, modifier, tint, composer, changed)`: `Icon(icon, description, modifier, tint)` (`Icon-ww6aTOc`). */
object x_2 {
    @JvmStatic fun a(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int) =
        compose(composer) { Icon(icon, contentDescription, modifier ?: Modifier, colorOf(tint)) }
}

/** `r0.z_2.a(colorScheme, shapes, typography, content, composer, changed)`: `MaterialTheme(colorScheme, shapes, typography, content)`. */
object z_2 {
    @JvmStatic fun a(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: Any, composer: Composer, changed: Int) =
        compose(composer) { MaterialTheme(colorScheme, shapes, typography, content as @Composable () -> Unit) }
}

/** `r0.g0_2.a`: `LocalTypography`. */
object g0_2 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = LocalTypography
}

/** `r0.U_2.a`: `LocalShapes`. */
object U_2 {
    @JvmField val a: ProvidableCompositionLocal<Shapes> = LocalShapes
}

/** `r0.l_2`: `TextSelectionColors`. */
typealias l_2 = TextSelectionColors

object q_2 {
    /** `LocalContentColor`. */
    @JvmStatic fun a(): ProvidableCompositionLocal<Color> = LocalContentColor
}
