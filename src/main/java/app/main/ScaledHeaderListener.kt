package app.main

import android.graphics.ImageDecoder
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Downsamples images whose longer edge exceeds 2560px so that it fits within
 * that limit, preserving the aspect ratio.
 */
class ScaledHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        val width = info.size.width
        val height = info.size.height
        val longEdge = maxOf(width, height)
        val maxEdge = 2560
        val (targetW, targetH) = if (longEdge <= maxEdge) {
            width to height
        } else {
            // Example: 4000×3000 gives scale 0.64 and 2560×1920. max(1, …) keeps a very thin side
            // from rounding to 0.
            val scale = maxEdge.toDouble() / longEdge
            max(1, (width * scale).roundToInt()) to max(1, (height * scale).roundToInt())
        }
        decoder.setTargetSize(targetW, targetH)
        ImageDecoderUtils.configure(decoder)
    }
}
