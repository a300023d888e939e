package app.scanner

import androidx.compose.runtime.MutableState
import app.ui.FeedbackSink

/** `CloseImageListener(frame)` (ResultsContent kind 2): closes the analysed frame when recognition ends. */
typealias CloseImageListener = CloseOnCompleteListener3<Any?>

/** `ScanHandler.handleCode`: a code read from a frame, handed to [handleScanText] (ResultsContent kind 2). */
object ScanHandler {
    @Suppress("UNCHECKED_CAST")
    fun handleCode(
        host: FeedbackSink,
        onFound: Function<*>,
        found: MutableState<*>,
        detected: MutableState<*>,
        unsupported: MutableState<*>,
        code: String?,
    ) = handleScanText(
        host,
        onFound as (String, String) -> Unit,
        found as MutableState<Boolean>,
        detected as MutableState<String?>,
        unsupported as MutableState<Boolean>,
        code,
    )
}
