/*
 * Closes the analysed camera frame when its recognition task completes or fails, so the analysis
 * is not left waiting on a frame that stays open.
 */
package app.scanner

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/**
 * Releases the analysed frame when the recognition task ends.
 */
class CloseOnCompleteListener3<T>(private val proxy: ImageProxy) : OnCompleteListener<T>, OnFailureListener {
    override fun onComplete(task: Task<T>) { proxy.close() }
    override fun onFailure(e: Exception) { proxy.close() }
}
