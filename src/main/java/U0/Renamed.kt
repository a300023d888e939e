@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package U0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.graphics.vector classes and
 * members (ImageVector, its Builder, PathBuilder) under renamed (R8-style) names in package U0, each pointing
 * at the real class or member of Compose ui 1.10.5.
 */

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import O0.colorOf

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector

/** `U0.f_2`: the image vector type. */
typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector

/** `U0.e_2`: `ImageVector.Builder`: its constructor (with the default mask) and `addPath`. */
object e_2 {
    /** `ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror)`. */
    @JvmStatic operator fun invoke(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Any?, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name = if (defaults and 0x1 != 0) "" else name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (defaults and 0x20 != 0) Color.Unspecified else colorOf(tintColor),
        tintBlendMode = if (defaults and 0x40 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror = if (defaults and 0x80 != 0) false else autoMirror,
    )

    /** `builder.addPath(nodes, fill = fill)` with the other path attributes at their defaults. */
    @JvmStatic fun a(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(nodes, fill = fill)
}

/** `U0.H_2.a`: `DefaultFillType`. */
object H_2 {
    val a: PathFillType = DefaultFillType
}

/** `U0.g_2(0)`: a new `PathBuilder`. */
fun g_2(unused: Int): PathBuilder = PathBuilder()

/** `builder.b()`: `build()`. */
fun ImageVector.Builder.b(): ImageVector = build()

// Renamed members of PathBuilder.
/** `a`: `nodes`. */
val PathBuilder.a: List<PathNode> get() = nodes
/** `g()`: `close()`. */
fun PathBuilder.g(): PathBuilder = close()
/** `o(x, y)`: `moveTo`. */
fun PathBuilder.o(x: Float, y: Float): PathBuilder = moveTo(x, y)
/** `p(dx, dy)`: `moveToRelative`. */
fun PathBuilder.p(dx: Float, dy: Float): PathBuilder = moveToRelative(dx, dy)
/** `m(x, y)`: `lineTo`. */
fun PathBuilder.m(x: Float, y: Float): PathBuilder = lineTo(x, y)
/** `n(dx, dy)`: `lineToRelative`. */
fun PathBuilder.n(dx: Float, dy: Float): PathBuilder = lineToRelative(dx, dy)
/** `l(dx)`: `horizontalLineToRelative`. */
fun PathBuilder.l(dx: Float): PathBuilder = horizontalLineToRelative(dx)
/** `v(dy)`: `verticalLineToRelative`. */
fun PathBuilder.v(dy: Float): PathBuilder = verticalLineToRelative(dy)
