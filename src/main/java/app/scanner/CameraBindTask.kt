/*
 * Binds a back-camera preview and a frame analyzer to a lifecycle. run waits for the camera
 * provider and points the preview at the view's surface. It then wraps the scanners, states, sink
 * and callback in a BarcodeTask that runs on the given executor, clears earlier bindings and binds
 * both use cases together.
 */
package app.scanner

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.text.TextRecognizer
import app.ui.CommitEventSink
import app.ui.FeedbackSink
import java.util.concurrent.ExecutorService
import androidx.compose.runtime.MutableState

internal class CameraBindTask(
    private val cameraProviderFuture: ListenableFuture<*>,
    private val executor: ExecutorService,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val barcodeScanner: BarcodeScanner,
    private val barcodeState: MutableState<Boolean>,
    private val textRecognizer: TextRecognizer,
    private val commitSink: FeedbackSink,
    private val resultCallback: (String, String) -> Unit,
    private val textState: MutableState<String?>,
    private val cleanedState: MutableState<Boolean>
) : Runnable {
    override fun run() {
        // get() blocks until the provider future completes and throws if it failed; the cast
        // throws if the result is not a ProcessCameraProvider.
        val provider = cameraProviderFuture.get() as ProcessCameraProvider
        val preview = Preview.Builder().build()
        val surfaceProvider = previewView.surfaceProvider
        preview.setSurfaceProvider(surfaceProvider)

        // Frames that arrive while BarcodeTask is still busy are dropped, so analysis works on the
        // newest frame rather than a growing backlog.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        val analysisTask = BarcodeTask(barcodeScanner, barcodeState, textRecognizer, commitSink, resultCallback, textState, cleanedState)
        analysis.setAnalyzer(executor, analysisTask)

        // Clears use cases from an earlier run so a repeat run doesn't leave a second preview and
        // analyzer attached.
        provider.unbindAll()

        val selector = CameraSelector.DEFAULT_BACK_CAMERA
        val useCases = arrayOf(preview, analysis)

        provider.bindToLifecycle(lifecycleOwner, selector, *useCases)
    }
}
