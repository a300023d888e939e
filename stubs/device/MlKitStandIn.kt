/*
 * ML Kit stand-in. Not part of the app: the tests and the start put it in place of ML Kit's barcode
 * scanning and text recognition, whose models don't load under Robolectric.
 *
 * What it does: Robolectric shadows of BarcodeScanning.getClient and TextRecognition.getClient.
 * The barcode scanner decodes the image's bitmap with ZXing (com.google.zxing:core: QR, Data
 * Matrix, Aztec, PDF417 and the 1-D formats) and answers with one ML Kit Barcode per code found,
 * its raw and display value being the decoded text. The text recognizer reads no pixels: it
 * answers with the text that was taught for an image with MlKitStandIn.teachText(bitmap, text)
 * (matched by the image's pixels, so a decoded copy of the same picture matches too), and with no
 * text for any other image.
 *
 * What it does not do: no bounding boxes, corner points, structured barcode fields (Wi-Fi,
 * contact, URL), text blocks or lines; images given as media Images, byte buffers or MlImages
 * are refused with an error, as the app only passes bitmaps.
 *
 * InputImage.fromBitmap is shadowed too: the real one reports the call to ML Kit's usage logging,
 * whose components are only found through the merged library manifests; the stand-in builds the
 * same bitmap image without it.
 *
 * Use: register the shadows (robolectric.properties `shadows=` or @Config(shadows = [...])):
 * stubs.device.ShadowBarcodeScanning, stubs.device.ShadowTextRecognition,
 * stubs.device.ShadowInputImage. The ZXing jar goes on the test class path.
 */
package stubs.device

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.google.zxing.MultiFormatReader
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The texts the stand-in recognizer reads, by image. */
object MlKitStandIn {
    private val taught = HashMap<String, String>()

    /** Makes the text recognizer read [text] in [bitmap] and in any image with the same pixels. */
    fun teachText(bitmap: Bitmap, text: String) {
        synchronized(taught) { taught[pixelKey(bitmap)] = text }
    }

    /** Forgets every taught text (between tests). */
    fun reset() {
        synchronized(taught) { taught.clear() }
    }

    internal fun textOf(bitmap: Bitmap): String = synchronized(taught) { taught[pixelKey(bitmap)] } ?: ""

    private fun pixelKey(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return "${bitmap.width}x${bitmap.height}:${pixels.contentHashCode()}"
    }
}

private fun InputImage.bitmap(): Bitmap =
    bitmapInternal ?: throw UnsupportedOperationException("The ML Kit stand-in reads bitmap images only")

private fun <T> unsupported(): Task<T> =
    Tasks.forException(UnsupportedOperationException("The ML Kit stand-in reads bitmap images only"))

/** Decodes barcodes with ZXing. */
class ZxingBarcodeScanner : BarcodeScanner {
    override fun process(image: InputImage): Task<List<Barcode>> =
        try {
            Tasks.forResult(decode(image.bitmap()))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    override fun process(image: MlImage): Task<List<Barcode>> = unsupported()
    override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> = Tasks.forResult(decode(bitmap))
    override fun process(image: Image, rotationDegrees: Int): Task<List<Barcode>> = unsupported()
    override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>> = unsupported()
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<List<Barcode>> = unsupported()
    override fun getDetectorType(): Int = Detector.TYPE_BARCODE_SCANNING
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    override fun close() {}

    private fun decode(bitmap: Bitmap): List<Barcode> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val binary = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val reader = GenericMultipleBarcodeReader(MultiFormatReader())
        val results = try {
            reader.decodeMultiple(binary, mapOf(DecodeHintType.TRY_HARDER to true))
        } catch (e: NotFoundException) {
            emptyArray()
        }
        return results.map { Barcode(ZxingBarcodeSource(it.text, it.rawBytes, formatOf(it.barcodeFormat))) }
    }

    private fun formatOf(format: BarcodeFormat): Int = when (format) {
        BarcodeFormat.QR_CODE -> Barcode.FORMAT_QR_CODE
        BarcodeFormat.DATA_MATRIX -> Barcode.FORMAT_DATA_MATRIX
        BarcodeFormat.AZTEC -> Barcode.FORMAT_AZTEC
        BarcodeFormat.PDF_417 -> Barcode.FORMAT_PDF417
        BarcodeFormat.CODE_128 -> Barcode.FORMAT_CODE_128
        BarcodeFormat.CODE_39 -> Barcode.FORMAT_CODE_39
        BarcodeFormat.CODE_93 -> Barcode.FORMAT_CODE_93
        BarcodeFormat.CODABAR -> Barcode.FORMAT_CODABAR
        BarcodeFormat.EAN_13 -> Barcode.FORMAT_EAN_13
        BarcodeFormat.EAN_8 -> Barcode.FORMAT_EAN_8
        BarcodeFormat.ITF -> Barcode.FORMAT_ITF
        BarcodeFormat.UPC_A -> Barcode.FORMAT_UPC_A
        BarcodeFormat.UPC_E -> Barcode.FORMAT_UPC_E
        else -> Barcode.FORMAT_UNKNOWN
    }
}

/** One decoded code, in the shape ML Kit's Barcode reads. */
private class ZxingBarcodeSource(
    private val text: String,
    private val bytes: ByteArray?,
    private val format: Int,
) : BarcodeSource {
    override fun getFormat(): Int = format
    override fun getValueType(): Int = Barcode.TYPE_TEXT
    override fun getBoundingBox(): Rect? = null
    override fun getCalendarEvent(): Barcode.CalendarEvent? = null
    override fun getContactInfo(): Barcode.ContactInfo? = null
    override fun getDriverLicense(): Barcode.DriverLicense? = null
    override fun getEmail(): Barcode.Email? = null
    override fun getGeoPoint(): Barcode.GeoPoint? = null
    override fun getPhone(): Barcode.Phone? = null
    override fun getSms(): Barcode.Sms? = null
    override fun getUrl(): Barcode.UrlBookmark? = null
    override fun getWifi(): Barcode.WiFi? = null
    override fun getDisplayValue(): String = text
    override fun getRawValue(): String = text
    override fun getRawBytes(): ByteArray? = bytes
    override fun getCornerPoints(): Array<Point>? = null
}

/** Reads the taught text of an image. */
class StandInTextRecognizer : TextRecognizer {
    override fun process(image: InputImage): Task<Text> =
        try {
            Tasks.forResult(Text(MlKitStandIn.textOf(image.bitmap()), emptyList<Any>()))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    override fun process(image: MlImage): Task<Text> = unsupported()
    override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<Text> = Tasks.forResult(Text(MlKitStandIn.textOf(bitmap), emptyList<Any>()))
    override fun process(image: Image, rotationDegrees: Int): Task<Text> = unsupported()
    override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<Text> = unsupported()
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<Text> = unsupported()
    override fun getDetectorType(): Int = Detector.TYPE_TEXT_RECOGNITION
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    override fun close() {}
}

@Implements(value = BarcodeScanning::class, isInAndroidSdk = false)
class ShadowBarcodeScanning {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(): BarcodeScanner = ZxingBarcodeScanner()

        @JvmStatic
        @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner()
    }
}

@Implements(value = TextRecognition::class, isInAndroidSdk = false)
class ShadowTextRecognition {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = StandInTextRecognizer()
    }
}

@Implements(value = InputImage::class, isInAndroidSdk = false)
class ShadowInputImage {
    companion object {
        @JvmStatic
        @Implementation
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage =
            ReflectionHelpers.callConstructor(
                InputImage::class.java,
                ClassParameter.from(Bitmap::class.java, bitmap),
                ClassParameter.from(Int::class.javaPrimitiveType, rotationDegrees),
            )
    }
}
