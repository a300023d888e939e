@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Q0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.graphics.drawscope classes
 * and members under renamed (R8-style) names in package Q0, each pointing at the real class or member of
 * ui-graphics 1.10.5 (Kotlin callers add `import Q0.*` for the members).
 */

import O0.colorOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** `Q0.d_2`: the draw scope. */
typealias d_2 = DrawScope

/**
 * `Q0.d_2.H(scope, color, topLeft, size, style, defaults)`: `scope.drawRect(color, topLeft, size, style = style)`
 * with the packed offset and size; [defaults] marks the parameters left at their defaults (alpha, style,
 * colour filter and blend mode: 120), a defaulted style is `Fill`.
 */
fun DrawScope.Companion.H(scope: DrawScope, color: Any?, topLeft: Long, size: Long, style: Any?, defaults: Int) =
    scope.drawRect(
        colorOf(color), Offset(topLeft), Size(size),
        style = if (defaults and 0x10 != 0 || style == null) Fill else style as DrawStyle,
    )
