package app.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.claims.ScanSetupContent

/**
 * The status panel under the camera: what was read, the framing warning and Cancel (the scanning
 * body of [ScanSetupContent]).
 */
@Composable
internal fun ScanStatus(onCancel: () -> Unit, unsupported: MutableState<Boolean>, detectedText: MutableState<String?>) =
    ScanSetupContent(onCancel, unsupported, detectedText, 1)(Unit)
