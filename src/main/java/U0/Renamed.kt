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

/**
 * `U0.C_2`: `PathNode` (`a`, `b` are `isCurve`, `isQuad`); `U0.k_2` is `PathNode.Close` (`U0.k_2.c` the object
 * itself). The other node classes follow; their fields `c`, `d`, ... are the node's coordinates in declaration
 * order, and their getters `a()`, `b()`, ... the node's properties in the alphabetical order of their getters.
 */
typealias C_2 = PathNode
val PathNode.a: Boolean get() = isCurve
val PathNode.b: Boolean get() = isQuad
typealias k_2 = PathNode.Close
val PathNode.Close.c: PathNode get() = PathNode.Close

typealias w_2 = PathNode.RelativeMoveTo
val PathNode.RelativeMoveTo.c: Float get() = dx
val PathNode.RelativeMoveTo.d: Float get() = dy

typealias o_2 = PathNode.MoveTo
val PathNode.MoveTo.c: Float get() = x
val PathNode.MoveTo.d: Float get() = y

typealias v_2 = PathNode.RelativeLineTo
val PathNode.RelativeLineTo.c: Float get() = dx
val PathNode.RelativeLineTo.d: Float get() = dy

typealias n_2 = PathNode.LineTo
val PathNode.LineTo.c: Float get() = x
val PathNode.LineTo.d: Float get() = y

typealias u_2 = PathNode.RelativeHorizontalTo
val PathNode.RelativeHorizontalTo.c: Float get() = dx

typealias m_2 = PathNode.HorizontalTo
val PathNode.HorizontalTo.c: Float get() = x

typealias A_2 = PathNode.RelativeVerticalTo
val PathNode.RelativeVerticalTo.c: Float get() = dy

typealias B_2 = PathNode.VerticalTo
val PathNode.VerticalTo.c: Float get() = y

typealias t_2 = PathNode.RelativeCurveTo
val PathNode.RelativeCurveTo.c: Float get() = dx1
val PathNode.RelativeCurveTo.d: Float get() = dy1
val PathNode.RelativeCurveTo.e: Float get() = dx2
val PathNode.RelativeCurveTo.f: Float get() = dy2
val PathNode.RelativeCurveTo.g: Float get() = dx3
val PathNode.RelativeCurveTo.h: Float get() = dy3

typealias l_2 = PathNode.CurveTo
val PathNode.CurveTo.c: Float get() = x1
val PathNode.CurveTo.d: Float get() = y1
val PathNode.CurveTo.e: Float get() = x2
val PathNode.CurveTo.f: Float get() = y2
val PathNode.CurveTo.g: Float get() = x3
val PathNode.CurveTo.h: Float get() = y3

typealias y_2 = PathNode.RelativeReflectiveCurveTo
val PathNode.RelativeReflectiveCurveTo.c: Float get() = dx1
val PathNode.RelativeReflectiveCurveTo.d: Float get() = dy1
val PathNode.RelativeReflectiveCurveTo.e: Float get() = dx2
val PathNode.RelativeReflectiveCurveTo.f: Float get() = dy2

typealias q_2 = PathNode.ReflectiveCurveTo
val PathNode.ReflectiveCurveTo.c: Float get() = x1
val PathNode.ReflectiveCurveTo.d: Float get() = y1
val PathNode.ReflectiveCurveTo.e: Float get() = x2
val PathNode.ReflectiveCurveTo.f: Float get() = y2

typealias x_2 = PathNode.RelativeQuadTo
fun PathNode.RelativeQuadTo.a(): Float = dx1
fun PathNode.RelativeQuadTo.b(): Float = dx2
fun PathNode.RelativeQuadTo.c(): Float = dy1
fun PathNode.RelativeQuadTo.d(): Float = dy2

typealias p_2 = PathNode.QuadTo
fun PathNode.QuadTo.a(): Float = x1
fun PathNode.QuadTo.b(): Float = x2
fun PathNode.QuadTo.c(): Float = y1
fun PathNode.QuadTo.d(): Float = y2

typealias z_2 = PathNode.RelativeReflectiveQuadTo
fun PathNode.RelativeReflectiveQuadTo.a(): Float = dx
fun PathNode.RelativeReflectiveQuadTo.b(): Float = dy

typealias r_2 = PathNode.ReflectiveQuadTo
fun PathNode.ReflectiveQuadTo.a(): Float = x
fun PathNode.ReflectiveQuadTo.b(): Float = y

typealias s_2 = PathNode.RelativeArcTo
fun PathNode.RelativeArcTo.a(): Float = arcStartDx
fun PathNode.RelativeArcTo.b(): Float = arcStartDy
fun PathNode.RelativeArcTo.c(): Float = horizontalEllipseRadius
fun PathNode.RelativeArcTo.d(): Float = theta
fun PathNode.RelativeArcTo.e(): Float = verticalEllipseRadius
fun PathNode.RelativeArcTo.f(): Boolean = isMoreThanHalf
fun PathNode.RelativeArcTo.g(): Boolean = isPositiveArc

typealias j_2 = PathNode.ArcTo
fun PathNode.ArcTo.a(): Float = arcStartX
fun PathNode.ArcTo.b(): Float = arcStartY
fun PathNode.ArcTo.c(): Float = horizontalEllipseRadius
fun PathNode.ArcTo.d(): Float = theta
fun PathNode.ArcTo.e(): Float = verticalEllipseRadius
fun PathNode.ArcTo.f(): Boolean = isMoreThanHalf
fun PathNode.ArcTo.g(): Boolean = isPositiveArc
