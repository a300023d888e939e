package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

// The draw scope and stroke under the names app.auth.CanvasDrawer uses (its draw calls are in
// app/auth/CanvasDrawerCalls.kt); a mask's set bits mark the arguments left at their defaults.

/** Compose ui's draw scope. */
typealias CanvasScope = DrawScope

/** A stroke's style. */
typealias StrokeStyle = Stroke

/** A stroke [width] wide; bits 1 to 4 of [mask] leave miter, cap, join and path effect at their defaults. */
fun StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int): Stroke = Stroke(
    width = width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) Stroke.DefaultCap else capOf(cap),
    join = if (mask and 8 != 0) Stroke.DefaultJoin else joinOf(join),
    pathEffect = if (mask and 16 != 0) null else pathEffect,
)

internal fun capOf(cap: Int) = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap]
internal fun joinOf(join: Int) = listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join]
