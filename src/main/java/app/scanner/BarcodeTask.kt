package app.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import app.ui.FeedbackSink
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer

/**
 * Reads one camera frame: a barcode's value when the frame holds one, else the frame's text. What
 * is read goes to [handleScanText]; the frame is released when recognition ends.
 */
internal class BarcodeTask(
    private val barcodeScanner: BarcodeScanner,
    private val found: MutableState<Boolean>,
    private val textRecognizer: TextRecognizer,
    private val feedbackSink: FeedbackSink,
    private val onFound: (String, String) -> Unit,
    private val detectedText: MutableState<String?>,
    private val unsupported: MutableState<Boolean>,
) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val input = InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees)
        barcodeScanner.process(input)
            .addOnSuccessListener { barcodes ->
                val value = barcodes.firstNotNullOfOrNull { it.rawValue }
                if (value != null) {
                    handleScanText(feedbackSink, onFound, found, detectedText, unsupported, value)
                    image.close()
                } else {
                    textRecognizer.process(input)
                        .addOnSuccessListener { text -> handleScanText(feedbackSink, onFound, found, detectedText, unsupported, text.text) }
                        .addOnCompleteListener(CloseOnCompleteListener3(image))
                }
            }
            .addOnFailureListener(CloseOnCompleteListener3<Any?>(image))
    }
}
