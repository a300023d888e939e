/*
 * Builds the scanner body and interprets recognised text. Once the camera is granted,
 * ScannerContent creates one analysis executor, a text recognizer and a barcode scanner. It hands
 * these, with the shared scan state, to createScannerPreview, then layers a square frame and a
 * status panel over the preview. handleScanText turns recognised text either into a single onFound
 * report or into the detectedText and unsupported values that ScanStatus shows.
 */
@file:JvmName("ScannerComposable")

package app.scanner

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.quote.ChainMatcher.detectChain as parseAddressPayload
import app.ui.FeedbackEvent
import app.ui.FeedbackSink
import app.ui.Spacing
import app.ui.components.BottomPanel
import app.ui.screenPadding
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executors

/**
 * Scanner body: the permission prompt, or the camera preview with its frame
 * overlay and status panel.
 */
@Composable
internal fun ScannerContent(
    padding: PaddingValues,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onCancel: () -> Unit,
    hasPermission: MutableState<Boolean>,
    feedbackSink: FeedbackSink,
    onFound: (String, String) -> Unit,
    lifecycleOwner: LifecycleOwner,
    found: MutableState<Boolean>,
    detectedText: MutableState<String?>,
    unsupported: MutableState<Boolean>
) {
    // Returning early means the executor and the ML Kit clients below are only created after the
    // camera is granted.
    if (!hasPermission.value) {
        CameraPermissionPrompt(padding, { permissionLauncher.launch(Manifest.permission.CAMERA) }, onCancel)
        return
    }
    // A single-thread executor analyses frames one at a time, in order, and remember keeps one
    // instance across recompositions.
    val service = remember { Executors.newSingleThreadExecutor() }
    val recognizer = remember { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }
    val scanner = remember { BarcodeScanning.getClient() }
    // When this content leaves composition, the executor is shut down and both clients are closed.
    DisposableEffect(Unit) {
        onDispose {
            service.shutdown()
            recognizer.close()
            scanner.close()
        }
    }
    Box(Modifier.fillMaxSize()) {
        // The factory runs when the view is first created, so the camera is bound once rather than
        // on each recomposition.
        AndroidView(
            factory = { context ->
                createScannerPreview(
                    context,
                    service,
                    lifecycleOwner,
                    scanner,
                    found,
                    recognizer,
                    feedbackSink,
                    onFound,
                    detectedText,
                    unsupported
                )
            },
            modifier = Modifier.fillMaxSize()
        )
        // A square frame centred on the preview and inset from both screen edges.
        ScanFrameOverlay(
            Modifier.align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = Spacing.screenEdge)
                .aspectRatio(1f)
        )
        // The bottom inset comes from padding, which ScannerScreen passes as zero.
        BottomPanel(
            modifier = Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(
                    start = screenPadding(),
                    end = screenPadding(),
                    bottom = padding.calculateBottomPadding()
                )
        ) {
            ScanStatus(onCancel, unsupported, detectedText)
        }
    }
}

/**
 * Handles recognised text: a parsable payload is reported once; otherwise the
 * first non-blank line is shown and hex values that cannot be parsed are flagged.
 */
internal fun handleScanText(
    feedbackSink: FeedbackSink,
    onFound: (String, String) -> Unit,
    found: MutableState<Boolean>,
    detectedText: MutableState<String?>,
    unsupported: MutableState<Boolean>,
    text: String?
) {
    val payload = if (text != null) parseAddressPayload(text) else null
    // A payload that arrives after found is set skips this branch and falls through, so it only
    // refreshes the status text.
    if (payload != null && !found.value) {
        found.value = true
        feedbackSink.emit(FeedbackEvent.RiskRaised)
        onFound(payload.first, payload.second)
        return
    }
    // Null or blank text leaves the previous status untouched.
    if (text != null && !text.isBlank()) {
        val firstLine = text.lines().firstOrNull { !it.isBlank() }
        // For the text "\n  \nabc", the first non-blank line is "abc"; longer lines are cut to 48
        // characters.
        detectedText.value = firstLine?.take(48)
        // Flags text that holds a hex match but no parsable payload. For example, "0x12ab34" (six
        // digits) matches, while a run of five digits or of forty or more does not.
        unsupported.value = HEX_PATTERN.containsMatchIn(text) && parseAddressPayload(text) == null
    }
}
