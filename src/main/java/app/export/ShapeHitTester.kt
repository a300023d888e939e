/*
 * Decides whether a point falls inside a Compose Outline. Rectangles use a half-open bounds test.
 * Rounded rectangles use the same bounds test plus a per-corner ellipse test when their radii fit,
 * and otherwise fall back to a path. Generic outlines intersect their path with a tiny probe
 * square. hitTest is a plain alias for containsPoint.
 */
package app.export

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation

/**
 * Whether the point (x, y) lies inside this outline.
 */
fun Outline.containsPoint(x: Float, y: Float): Boolean {
    return when (this) {
        is Outline.Rectangle -> rect.left <= x && x < rect.right && rect.top <= y && y < rect.bottom
        is Outline.Rounded -> {
            val rect = roundRect
            // Bounds are half-open, as for Rectangle, so x equal to rect.right returns false
            // before any corner math.
            if (x < rect.left || x >= rect.right || y < rect.top || y >= rect.bottom) {
                false
            } else {
                val topLeft = rect.topLeftCornerRadius
                val topRight = rect.topRightCornerRadius
                val bottomRight = rect.bottomRightCornerRadius
                val bottomLeft = rect.bottomLeftCornerRadius
                // Corners only fit as plain ellipses when neighbouring radii do not overlap.
                if (topLeft.x + topRight.x <= rect.width &&
                    bottomLeft.x + bottomRight.x <= rect.width &&
                    topLeft.y + bottomLeft.y <= rect.height &&
                    topRight.y + bottomRight.y <= rect.height
                ) {
                    // Each ellipse centre is inset from its corner by that corner's radii. For
                    // example, left 0, top 0 and topLeft (10, 20) give a centre at (10, 20). Only
                    // points beyond a centre toward its corner need the ellipse test; every other
                    // point within the bounds is a hit.
                    val topLeftX = rect.left + topLeft.x
                    val topLeftY = rect.top + topLeft.y
                    val topRightX = rect.right - topRight.x
                    val topRightY = rect.top + topRight.y
                    val bottomRightX = rect.right - bottomRight.x
                    val bottomRightY = rect.bottom - bottomRight.y
                    val bottomLeftY = rect.bottom - bottomLeft.y
                    val bottomLeftX = rect.left + bottomLeft.x
                    when {
                        x < topLeftX && y < topLeftY ->
                            isInsideCornerEllipse(x, y, topLeftX, topLeftY, topLeft)
                        x < bottomLeftX && y > bottomLeftY ->
                            isInsideCornerEllipse(x, y, bottomLeftX, bottomLeftY, bottomLeft)
                        x > topRightX && y < topRightY ->
                            isInsideCornerEllipse(x, y, topRightX, topRightY, topRight)
                        x > bottomRightX && y > bottomRightY ->
                            isInsideCornerEllipse(x, y, bottomRightX, bottomRightY, bottomRight)
                        else -> true
                    }
                } else {
                    // When radii overlap, the corner model no longer matches the shape, so the
                    // round rect is rebuilt as a path. For example, width 100 with topLeft.x 60
                    // and topRight.x 50 sums to 110.
                    val path = Path()
                    path.addRoundRect(rect)
                    pathContainsPoint(path, x, y)
                }
            }
        }
        is Outline.Generic -> pathContainsPoint(path, x, y)
    }
}

fun Outline.hitTest(x: Float, y: Float): Boolean {
    return containsPoint(x, y)
}

/**
 * Intersects the path with a tiny square around the point; a non-empty
 * intersection counts as a hit.
 */
fun pathContainsPoint(path: Path, x: Float, y: Float): Boolean {
    // This is the probe's half-side, so the square is 0.01 wide around the point. A path edge
    // within that band counts as a hit.
    val probe = 0.005f
    val left = x - probe
    val top = y - probe
    val right = x + probe
    val bottom = y + probe
    val probePath = Path()
    probePath.addRect(Rect(left, top, right, bottom))
    val intersection = Path()
    intersection.op(path, probePath, PathOperation.Intersect)
    val empty = intersection.isEmpty
    intersection.reset()
    probePath.reset()
    return !empty
}

fun isInsideCornerEllipse(
    px: Float,
    py: Float,
    centerX: Float,
    centerY: Float,
    corner: CornerRadius,
): Boolean {
    // This is the ellipse test (dx/rx)² + (dy/ry)² ≤ 1 around the corner centre. For example,
    // radii (10, 10) and offset (6, 8) give 0.36 + 0.64 = 1.0, which counts as inside.
    val normalizedX = px - centerX
    val normalizedY = py - centerY
    val radiusX = corner.x
    val radiusY = corner.y
    val value = normalizedY * normalizedY / (radiusY * radiusY) +
        normalizedX * normalizedX / (radiusX * radiusX)
    return value <= 1.0f
}
