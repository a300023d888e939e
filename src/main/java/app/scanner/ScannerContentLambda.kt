/*
 * Creates the camera preview and builds a feed's lazy list items. createScannerPreview returns the
 * view at once and leaves binding to BindCameraListener. That listener runs on the main thread
 * when the camera provider future completes, and it receives the shared scan state. feedListItems
 * emits either a placeholder or a header, rows and a footer, followed by the cleared section with
 * its toggle.
 */
package app.scanner

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.alerts.ClearedSummary as ClearedFeed
import app.scanner.ClearedRow
import app.scanner.ClearedToggle
import app.alerts.AlertsViewModel as FeedController
import app.scanner.FeedEmpty
import app.dashboard.TapeEntry as FeedEntry
import app.scanner.FeedFooter
import app.scanner.FeedHeader
import app.scanner.FeedRow
import app.dashboard.Tape as FeedState
import app.ui.FeedbackSink
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.text.TextRecognizer
import java.time.Instant
import java.util.concurrent.ExecutorService

/**
 * Creates the camera preview and binds the camera once the provider is available.
 */
internal fun createScannerPreview(
    context: Context,
    service: ExecutorService,
    lifecycleOwner: LifecycleOwner,
    scanner: BarcodeScanner,
    found: MutableState<Boolean>,
    recognizer: TextRecognizer,
    feedbackSink: FeedbackSink,
    onFound: (String, String) -> Unit,
    detectedText: MutableState<String?>,
    unsupported: MutableState<Boolean>
): PreviewView {
    val previewView = PreviewView(context)
    // FILL_CENTER scales the preview to fill the view and crops whatever overflows.
    previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // The listener runs on the main executor once the provider is ready, so the view returned
    // below may show nothing until then.
    cameraProviderFuture.addListener(
        BindCameraListener(
            cameraProviderFuture,
            service,
            lifecycleOwner,
            previewView,
            scanner,
            found,
            recognizer,
            feedbackSink,
            onFound,
            detectedText,
            unsupported
        ),
        ContextCompat.getMainExecutor(context)
    )
    return previewView
}

/**
 * List content: an empty placeholder or the entries with header and footer,
 * followed by the optional cleared section.
 */
fun LazyListScope.feedListItems(
    entries: List<FeedEntry>,
    feedState: MutableState<FeedState>,
    now: Instant,
    onRefresh: () -> Unit,
    clearedFeed: MutableState<ClearedFeed>,
    onOpen: (FeedEntry) -> Unit,
    feedbackSink: FeedbackSink,
    controller: FeedController,
    showCleared: MutableState<Boolean>
) {
    // Emptiness is decided by the feed state's items, while the rows themselves come from entries.
    if (feedState.value.items.isEmpty()) {
        item(key = "zero") { FeedEmpty(now, onRefresh, feedState, clearedFeed) }
    } else {
        item(key = "head") { FeedHeader(entries, now, feedState) }
        // Row keys are entry ids, so ids must be unique across the whole list, including cleared
        // rows, and must differ from the fixed keys.
        items(entries, key = { it.id }) { entry -> FeedRow(entry, now, onOpen, feedbackSink, controller) }
        item(key = "foot") { FeedFooter(feedbackSink, controller) }
    }
    // The toggle appears whenever cleared items exist, and their rows are listed only while
    // showCleared is true.
    if (clearedFeed.value.items.isNotEmpty()) {
        item(key = "cleared-toggle") { ClearedToggle(showCleared, clearedFeed) }
        if (showCleared.value) {
            val cleared = clearedFeed.value.items
            items(cleared, key = { it.id }) { entry -> ClearedRow(entry, now, onOpen, clearedFeed) }
        }
    }
}
