/*
 * Draws a whole ImageBitmap stretched over the area that Painter.draw hands it, using the alpha
 * and color filter that Painter forwards through the setters. Sizes are packed into one Long, with
 * the width in the high 32 bits and the height in the low 32. The intrinsic size reports the
 * image's pixel dimensions.
 */
package painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class BitmapPainter(
    private val image: ImageBitmap,
) : Painter() {
    private var colorFilterX: ColorFilter? = null
    // packed IntSize of the whole image
    private val srcSize = image.width * 4294967296L or (image.height.toLong() and 4294967295L)
    private val filterQuality = FilterQuality.Low

    private var alphaX: Float = 1.0f

    init {
        // Throws IllegalArgumentException if either half of the packed size is negative or larger
        // than the image's dimensions.
        require(((0L shr 32).toInt() >= 0) && ((0L and 4294967295L).toInt() >= 0) &&
                ((srcSize shr 32).toInt() >= 0) && ((srcSize and 4294967295L).toInt() >= 0) &&
                ((0L shr 32).toInt() + (srcSize shr 32).toInt() <= image.width) &&
                ((0L and 4294967295L).toInt() + (srcSize and 4294967295L).toInt() <= image.height)
        )
    }

    private val dstSize = srcSize

    /**
     * Painter.draw calls this only when the alpha changes, and the stored value is used at the
     * next onDraw.
     */
    override fun setAlpha(x: Float) {
        alphaX = x
    }

    override fun setColorFilter(x: ColorFilter?) {
        colorFilterX = x
    }

    // packed IntSize converted to a packed float Size
    override fun getIntrinsicSize(): Long = (dstSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32 or
            ((dstSize and 4294967295L).toInt().toFloat().toRawBits().toLong() and 4294967295L)

    override fun onDraw(drawScope: DrawScope) {
        with(drawScope) {
            // The destination size rounds the draw area to whole pixels, so 99.6 by 50.4 becomes
            // 100 by 50, and the image is scaled to fill it.
            drawImage(
                image,
                IntOffset.Zero,
                IntSize((srcSize shr 32).toInt(), (srcSize and 4294967295L).toInt()),
                dstSize = IntSize(Math.round(size.width), Math.round(size.height)),
                alpha = alphaX, colorFilter = colorFilterX,
                filterQuality = filterQuality,
            )
        }
    }

    /**
     * Equality covers the image, the source size and the filter quality; alpha and color filter
     * are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        return image == other.image &&
                0L == 0L &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality
    }

    /**
     * Mixes the same fields as equals, so equal painters hash alike.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + (0L).hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + (filterQuality).hashCode()
        return result
    }

    override fun toString(): String {
        val quality = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${IntOffset.Zero}, " +
                "srcSize=${IntSize((srcSize shr 32).toInt(), (srcSize and 4294967295L).toInt())}, " +
                "filterQuality=$quality" +
                ")"
    }
}
