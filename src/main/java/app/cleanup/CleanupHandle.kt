package app.cleanup

import androidx.compose.runtime.DisposableEffectResult
import app.collection.ItemCollection
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.text.TextRecognizer
import java.util.concurrent.ExecutorService

/** The host a list item's effect belongs to. */
interface ListHost

/**
 * What a DisposableEffect undoes when it leaves, by kind:
 * - 0 (host, item, collection): the item leaves the collection;
 * - 1 (executor, recognizer, scanner): the camera's analysis executor stops and the text
 *   recognizer and barcode scanner are closed.
 */
class CleanupHandle(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (third as ItemCollection).remove(second)
            else -> {
                (first as ExecutorService).shutdown()
                (second as TextRecognizer).close()
                (third as BarcodeScanner).close()
            }
        }
    }
}
