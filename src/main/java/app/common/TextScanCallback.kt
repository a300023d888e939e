package app.common

import androidx.compose.runtime.MutableState
import app.scanner.ScanHandler
import app.ui.FeedbackSink
import com.google.mlkit.vision.text.Text

/** The recognised text of a frame with no barcode, handed to the scanner's handler (ResultsContent kind 2). */
class TextScanCallback(
    private val host: FeedbackSink,
    private val onFound: Function<*>,
    private val found: MutableState<*>,
    private val detected: MutableState<*>,
    private val unsupported: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        ScanHandler.handleCode(host, onFound, found, detected, unsupported, (text as Text).text)
    }
}
