package app.scanner

import androidx.compose.runtime.MutableState
import app.ui.FeedbackSink

/**
 * The scanner's text handler under the class name its caller uses (the file facade of
 * ScannerComposable.kt, which Kotlin can't name).
 */
typealias ScannerComposable = ScannerCalls

object ScannerCalls {
    /** Recognised [text] from the camera frame, handed to [handleScanText]. */
    @Suppress("UNCHECKED_CAST")
    fun onTextRecognized(
        host: FeedbackSink,
        onFound: Function2<*, *, *>,
        found: MutableState<*>,
        detected: MutableState<*>,
        unsupported: MutableState<*>,
        text: String?,
    ) = handleScanText(
        host,
        onFound as (String, String) -> Unit,
        found as MutableState<Boolean>,
        detected as MutableState<String?>,
        unsupported as MutableState<Boolean>,
        text,
    )
}
