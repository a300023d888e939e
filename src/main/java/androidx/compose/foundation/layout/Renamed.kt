package androidx.compose.foundation.layout

/*
 * Compatibility layer: the names the first commit uses for members of this package (the size and padding
 * modifiers) under renamed (R8-style) class names, each pointing at the real member of foundation-layout
 * 1.10.5. Dp arguments arrive as Dp values or as plain numbers (the float a Dp compiles to); a trailing mask
 * marks the arguments left at their defaults.
 */

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A Dp given as a `Dp` or as the number it compiles to. */
internal fun dpOf(value: Any?): Dp = when (value) {
    is Dp -> value
    is Number -> Dp(value.toFloat())
    else -> Dp.Unspecified
}

/** `e_2`: SizeKt. */
object e_2 {
    /** `modifier.fillMaxWidth(fraction)`. */
    @JvmStatic fun b(modifier: Modifier?, fraction: Float): Modifier = modifier!!.fillMaxWidth(fraction)
    /** `modifier.height(height)`. */
    @JvmStatic fun c(modifier: Modifier, height: Any?): Modifier = modifier.height(dpOf(height))
    /** `modifier.heightIn(min, max)`; bits 0 and 1 of [defaults]: min, max left unspecified. */
    @JvmStatic fun e(modifier: Modifier, min: Any?, max: Any?, defaults: Int): Modifier = modifier.heightIn(
        if (defaults and 0x1 != 0) Dp.Unspecified else dpOf(min), if (defaults and 0x2 != 0) Dp.Unspecified else dpOf(max),
    )
    /** `modifier.size(size)`. */
    @JvmStatic fun g(modifier: Modifier, size: Any?): Modifier = modifier.size(dpOf(size))
    /** `modifier.sizeIn(minWidth, minHeight)`; every caller leaves the maximums (bits 2 and 3) unspecified. */
    @JvmStatic fun j(modifier: Modifier, minWidth: Any?, minHeight: Any?, defaults: Int): Modifier =
        modifier.sizeIn(minWidth = dpOf(minWidth), minHeight = dpOf(minHeight))
    /** `modifier.width(width)`. */
    @JvmStatic fun k(modifier: Modifier, width: Any?): Modifier = modifier.width(dpOf(width))
    /** `modifier.widthIn(min, max)`; bits 0 and 1 of [defaults]: min, max left unspecified. */
    @JvmStatic fun l(modifier: Modifier, min: Any?, max: Any?, defaults: Int): Modifier = modifier.widthIn(
        if (defaults and 0x1 != 0) Dp.Unspecified else dpOf(min), if (defaults and 0x2 != 0) Dp.Unspecified else dpOf(max),
    )
}

/** `d_2`: PaddingKt. */
object d_2 {
    /** `modifier.padding(paddingValues)`. */
    @JvmStatic fun e(modifier: Modifier, padding: PaddingValues?): Modifier = modifier.padding(padding!!)
    /** `modifier.padding(all)`. */
    @JvmStatic fun f(modifier: Modifier, all: Any?): Modifier = modifier.padding(dpOf(all))
    /** `modifier.padding(horizontal, vertical)`. */
    @JvmStatic fun g(modifier: Modifier, horizontal: Any?, vertical: Any?): Modifier =
        modifier.padding(horizontal = dpOf(horizontal), vertical = dpOf(vertical))
    /** `modifier.padding(horizontal, vertical)`; bits 0 and 1 of [defaults]: that one left at 0. */
    @JvmStatic fun h(modifier: Modifier, horizontal: Any?, vertical: Any?, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 0x1 != 0) Dp(0f) else dpOf(horizontal),
            vertical = if (defaults and 0x2 != 0) Dp(0f) else dpOf(vertical),
        )
    /** `modifier.padding(start, top, end, bottom)`; bits 0 to 3 of [defaults]: that side left at 0. */
    @JvmStatic fun j(modifier: Modifier, start: Any?, top: Any?, end: Any?, bottom: Any?, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 0x1 != 0) Dp(0f) else dpOf(start),
            top = if (defaults and 0x2 != 0) Dp(0f) else dpOf(top),
            end = if (defaults and 0x4 != 0) Dp(0f) else dpOf(end),
            bottom = if (defaults and 0x8 != 0) Dp(0f) else dpOf(bottom),
        )
}
