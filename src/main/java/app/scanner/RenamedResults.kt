package app.scanner

import androidx.compose.runtime.MutableState
import app.ui.FeedbackSink

/** `CloseImageListener(frame)` (ResultsContent kind 2): closes the analysed frame when recognition ends. */
typealias CloseImageListener = CloseOnCompleteListener3<Any?>

/** `ScanHandler.handleCode`: a code read from a frame, handed on as recognised text (ResultsContent kind 2). */
object ScanHandler {
    fun handleCode(
        host: FeedbackSink,
        onFound: Function<*>,
        found: MutableState<*>,
        detected: MutableState<*>,
        unsupported: MutableState<*>,
        code: String?,
    ) = ScannerCalls.onTextRecognized(host, onFound as Function2<*, *, *>, found, detected, unsupported, code)
}
