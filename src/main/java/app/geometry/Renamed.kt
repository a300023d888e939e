package app.geometry

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.geometry,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.geometry.CornerRadius

/** `RoundRect`; its `*Radius` fields are the corner radii packed as longs. */
typealias RoundRect = androidx.compose.ui.geometry.RoundRect

/** `RoundRect(left, top, right, bottom, topLeft, topRight, bottomRight, bottomLeft)` with packed corner radii. */
fun RoundRect(left: Float, top: Float, right: Float, bottom: Float, topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long) =
    androidx.compose.ui.geometry.RoundRect(
        left, top, right, bottom, CornerRadius(topLeft), CornerRadius(topRight), CornerRadius(bottomRight), CornerRadius(bottomLeft),
    )

val androidx.compose.ui.geometry.RoundRect.topLeftRadius: Long get() = topLeftCornerRadius.packedValue
val androidx.compose.ui.geometry.RoundRect.topRightRadius: Long get() = topRightCornerRadius.packedValue
val androidx.compose.ui.geometry.RoundRect.bottomRightRadius: Long get() = bottomRightCornerRadius.packedValue
val androidx.compose.ui.geometry.RoundRect.bottomLeftRadius: Long get() = bottomLeftCornerRadius.packedValue
