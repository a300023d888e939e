/*
 * Turns shared content into ML Kit input and chain targets. loadInputImage decodes a content Uri
 * into an InputImage, through ImageDecoder on API 28 and up, otherwise through a size-capped
 * BitmapFactory path with EXIF rotation. recognizeTextFromUri gets its image from ReadUriSafely on
 * the IO dispatcher, then suspends until the Latin text-recognition task reports back.
 * parseSharedIntent checks inline text first and only then a streamed Uri read through the
 * supplied reader.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import app.quote.ChainMatcher
import app.share.UriTextReader
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Decodes shared images for on-device text recognition and turns share intents into targets.
 */
object SharedImageReader {

    /**
     * Returns null when a stream can't be opened, the bounds can't be read or the decode yields no
     * bitmap; IOException from the resolver or decoder reaches the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadInputImage(context: Context, uri: Uri): InputImage? {
        val resolver = context.contentResolver
        // On API 28 and up the image goes through ScaledHeaderListener and is passed on with
        // rotation 0; no EXIF is read on this path.
        if (Build.VERSION.SDK_INT >= 28) {
            val bitmap = ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(resolver, uri),
                ScaledHeaderListener()
            )
            return InputImage.fromBitmap(bitmap, 0)
        }

        // Legacy fallback: read the bounds, then subsample so the long side is at most 2560 px
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Each pass opens a fresh stream because a decode consumes the stream it reads.
        val boundsStream = resolver.openInputStream(uri) ?: return null
        boundsStream.use { BitmapFactory.decodeStream(it, null, bounds) }
        // A failed bounds decode leaves the width or height non-positive, so an unreadable image
        // returns null here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val sampleOptions = BitmapFactory.Options().apply {
            val maxDimension = kotlin.comparisons.maxOf(bounds.outWidth, bounds.outHeight)
            var sampleSize = 1
            // Doubling keeps the sample size a power of two. For example, a 6000×4000 image gives
            // 6000 > 2560, so 2; 3000 > 2560, so 4; 1500 stops the loop, and inSampleSize is 4.
            while (maxDimension / sampleSize > 2560) {
                sampleSize *= 2
            }
            inSampleSize = sampleSize
        }

        val bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, sampleOptions)
        } ?: return null

        // Pass the EXIF orientation on as the image rotation
        val exifInterface = resolver.openInputStream(uri)?.use { ExifInterface(it) }
        val orientation = exifInterface?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        ) ?: ExifInterface.ORIENTATION_NORMAL

        // Flipped and transposed orientations are not plain rotations and map to 0.
        val rotationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        return InputImage.fromBitmap(bitmap, rotationDegrees)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun recognizeTextFromUri(context: Context, uri: Uri): String? {
        // A null image ends the call with null before any recognizer is created.
        val image = withContext(Dispatchers.IO, ReadUriSafely(context, uri, null) as suspend CoroutineScope.() -> InputImage?)
            ?: return null

        return suspendCancellableCoroutine<String?> { cont ->
            val client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val task = client.process(image)
            val onSuccess: (Text) -> Any? = OcrCallback(cont)

            // OcrCallback goes to e and ContinuationFailureListener to d, and both wrap cont, the
            // continuation this call suspends on.
            task.addOnSuccessListener { onSuccess(it) }
            task.addOnFailureListener { if (cont.isActive) cont.resume(null) }
            task.addOnCompleteListener { client.close() }
        }
    }

    /**
     * Turns a shared text or image intent into a target, or null when nothing matches.
     */
    suspend fun parseSharedIntent(
        intent: Intent?,
        readUri: UriTextReader
    ): Target? {
        // && binds tighter than ||, so this means a null intent, or an action that is neither SEND
        // nor PROCESS_TEXT.
        if (intent == null ||
            intent.action != Intent.ACTION_SEND &&
            intent.action != Intent.ACTION_PROCESS_TEXT
        ) return null

        // EXTRA_TEXT wins over EXTRA_PROCESS_TEXT. Text with no chain match does not end the
        // search; the method goes on to the stream.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            ?: intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
        if (text != null) {
            ChainMatcher.detectChain(text)?.let { (chain, address) ->
                return Target(chain, address)
            }
        }

        // With no EXTRA_STREAM Uri the result is null; text read from the Uri goes through the
        // same detectChain check.
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return null
        readUri(uri)?.let { zxing ->
            ChainMatcher.detectChain(zxing)?.let { (chain, address) ->
                return Target(chain, address)
            }
        }
        return null
    }
}
