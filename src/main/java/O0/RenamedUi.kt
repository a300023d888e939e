package O0

/*
 * Compatibility layer, continued: renamed setters of the graphics-layer scope (`O0.H_2`), as extensions
 * (Kotlin callers add `import O0.*`).
 */

import androidx.compose.ui.graphics.GraphicsLayerScope

/** `scope.g(value)`: `rotationZ = value`. */
fun GraphicsLayerScope.g(value: Float) { rotationZ = value }

/** `scope.h(value)`: `scaleX = value`. */
fun GraphicsLayerScope.h(value: Float) { scaleX = value }

/** `scope.l(value)`: `scaleY = value`. */
fun GraphicsLayerScope.l(value: Float) { scaleY = value }
