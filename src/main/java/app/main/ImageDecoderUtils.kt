package app.main

import android.graphics.ImageDecoder

/** Decoder settings for images that text recognition reads. */
object ImageDecoderUtils {
    /** Decodes into a software bitmap, whose pixels the recognizer can read. */
    fun configure(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
