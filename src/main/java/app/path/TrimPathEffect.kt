/*
 * Draws a path built from pathData with an optional fill and stroke, trimmed to a window of its
 * length. Setters only raise flags, and draw consumes them: a pathData change rebuilds rawPath, a
 * trim change recomputes only the trimmed copy, and a stroke change rebuilds the cached stroke
 * style. Brushes and alphas are read on every draw, so they need no flag.
 */
package app.path

import android.graphics.Path
import app.draw.DrawScope
import app.draw.StrokeStyle
import app.math.adapter.AdapterPath
import app.math.adapter.ColorOps
import app.math.adapter.PathFactory
import app.math.adapter.PathMeasureAdapter
import app.ui.components.AppComponents

class TrimPathEffect : Asset() {
    var pathData: Any = emptyList<Any?>()
        set(value) { field = value; needsRebuild = true }
    var fillBrush: ColorOps? = null
    var fillAlpha: Float = 1f
    var strokeBrush: ColorOps? = null
    var strokeWidth: Float = 0f
        set(value) { field = value; strokeStyleStale = true }
    var strokeMiter: Float = 4f
        set(value) { field = value; strokeStyleStale = true }
    var strokeCap: Int = 0
        set(value) { field = value; strokeStyleStale = true }
    var strokeJoin: Int = 0
        set(value) { field = value; strokeStyleStale = true }
    var strokeAlpha: Float = 1f
    var trimStart: Float = 0f
        set(value) { field = value; pathDirty = true }
    var trimEnd: Float = 1f
        set(value) { field = value; pathDirty = true }
    var trimOffset: Float = 0f
        set(value) { field = value; pathDirty = true }

    private val rawPath = PathFactory.newPath()
    private var trimmedPath: AdapterPath = rawPath
    /**
     * The measure is created without locking, on the first trim that does not cover the full path.
     */
    private val pathMeasureLazy = lazy(LazyThreadSafetyMode.NONE, PathFactoryLambda.PATH_FACTORY)
    private val pathMeasure: PathMeasureAdapter
        get() = pathMeasureLazy.value as PathMeasureAdapter
    private var needsRebuild: Boolean = true
    private var strokeStyleStale: Boolean = true
    private var pathDirty: Boolean = false
    private var strokeStyle: StrokeStyle? = null

    override fun draw(drawScope: DrawScope) {
        if (needsRebuild) {
            // pathData must be a List here, because any other value set through the setter throws
            // on this cast.
            AppComponents.drawPathData(pathData as List<*>, rawPath)
            updateTrimmedPath()
        } else if (pathDirty) {
            updateTrimmedPath()
        }
        // Both flags clear after either branch, so a pathData rebuild also covers any pending trim
        // change.
        needsRebuild = false
        pathDirty = false

        fillBrush?.let { drawScope.drawPath(trimmedPath, it, fillAlpha) }

        strokeBrush?.let { brush ->
            val currentStrokeStyle = strokeStyle
            // A changed stroke setting, or the first stroked draw, builds a new StrokeStyle;
            // otherwise the cached one is reused.
            val resolvedStrokeStyle = if (strokeStyleStale || currentStrokeStyle == null) {
                StrokeStyle(
                    width = strokeWidth,
                    miter = strokeMiter,
                    cap = strokeCap,
                    join = strokeJoin,
                ).also {
                    strokeStyle = it
                    strokeStyleStale = false
                }
            } else {
                currentStrokeStyle
            }
            drawScope.drawPath(trimmedPath, brush, strokeAlpha, resolvedStrokeStyle)
        }
    }

    private fun updateTrimmedPath() {
        // The full window returns rawPath itself, ignores trimOffset and needs no path measure.
        if (trimStart == 0f && trimEnd == 1f) {
            trimmedPath = rawPath
            return
        }
        if (trimmedPath == rawPath) {
            trimmedPath = PathFactory.newPath()
        } else {
            // Keeps the reused path's fill rule across the rewind: EVEN_ODD becomes 1 and anything
            // else becomes 0.
            val fillType =
                if (trimmedPath.path.fillType == Path.FillType.EVEN_ODD) 1 else 0
            trimmedPath.path.rewind()
            trimmedPath.setFillType(fillType)
        }
        pathMeasure.setPath(rawPath)
        val length = pathMeasure.getLength()
        val startDist = ((trimStart + trimOffset) % 1f) * length
        // Modulo 1 wraps the offsets: start 0.5, end 0.9 and offset 0.2 give 0.7L and 0.1L. With a
        // zero offset, trimEnd 1 maps to 0, so trimStart 0.25 draws 0.25L..L plus a 0..0 request.
        val endDist = ((trimEnd + trimOffset) % 1f) * length
        // A trim window that wraps past the end is drawn as two segments.
        if (startDist > endDist) {
            pathMeasure.getSegment(startDist, length, trimmedPath)
            pathMeasure.getSegment(0f, endDist, trimmedPath)
        } else {
            pathMeasure.getSegment(startDist, endDist, trimmedPath)
        }
    }

    override fun toString(): String = rawPath.toString()
}
