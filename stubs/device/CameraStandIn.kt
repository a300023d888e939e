/*
 * Camera stand-in. Not part of the app: the tests and the start put it in place of CameraX's camera,
 * which Robolectric has no device for.
 *
 * What it does: Robolectric shadows of ProcessCameraProvider and ImageAnalysis. getInstance hands
 * out a provider at once; bindToLifecycle records the ImageAnalysis use cases it is given (and
 * ImageAnalysis.setAnalyzer records the analyzer and its executor); unbindAll forgets them. A test
 * or the start then shows the bound analyzers a frame with CameraStandIn.showFrame(bitmap): each
 * analyzer gets a StandInFrame holding that bitmap on its own executor, as CameraX would pass a
 * camera image.
 *
 * What it does not do: no preview picture (the PreviewView stays empty), no camera selection,
 * zoom, torch or lifecycle-driven start and stop; frames come only when showFrame is called.
 *
 * Use: register the shadows (robolectric.properties `shadows=` or @Config(shadows = [...])):
 * stubs.device.ShadowProcessCameraProvider, stubs.device.ShadowProcessCameraProviderCompanion,
 * stubs.device.ShadowImageAnalysis.
 */
package stubs.device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/** The bound analyzers, and the way to show them a frame. */
object CameraStandIn {
    private val analyzers = LinkedHashMap<ImageAnalysis, Pair<Executor, ImageAnalysis.Analyzer>>()
    private val bound = LinkedHashSet<ImageAnalysis>()

    /** The frames shown so far and whether each was released by its analyzer. */
    val frames = mutableListOf<StandInFrame>()

    internal fun setAnalyzer(useCase: ImageAnalysis, executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        synchronized(this) { analyzers[useCase] = executor to analyzer }
    }

    internal fun bind(useCases: Array<out UseCase>) {
        synchronized(this) { useCases.filterIsInstance<ImageAnalysis>().forEach { bound += it } }
    }

    internal fun unbindAll() {
        synchronized(this) { bound.clear() }
    }

    /** True while some analyzer is bound to a lifecycle. */
    val isBound: Boolean get() = synchronized(this) { bound.any { it in analyzers } }

    /** Hands [bitmap] to every bound analyzer as one camera frame, on the analyzer's executor. */
    fun showFrame(bitmap: Bitmap, rotationDegrees: Int = 0) {
        val targets = synchronized(this) { bound.mapNotNull { analyzers[it] } }
        for ((executor, analyzer) in targets) {
            val frame = StandInFrame(bitmap, rotationDegrees, System.nanoTime())
            synchronized(this) { frames += frame }
            executor.execute { analyzer.analyze(frame) }
        }
    }

    /** Forgets every analyzer and frame (between tests). */
    fun reset() {
        synchronized(this) {
            analyzers.clear()
            bound.clear()
            frames.clear()
        }
    }
}

/** One camera frame: the bitmap it shows and whether the analyzer has released it. */
class StandInFrame(
    private val bitmap: Bitmap,
    private val rotationDegrees: Int,
    private val timestamp: Long,
) : ImageProxy {
    @Volatile var closed = false
        private set
    private var crop = Rect(0, 0, bitmap.width, bitmap.height)

    override fun close() {
        closed = true
    }

    override fun getCropRect(): Rect = crop
    override fun setCropRect(rect: Rect?) {
        crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height)
    }
    override fun getFormat(): Int = PixelFormat.RGBA_8888
    override fun getHeight(): Int = bitmap.height
    override fun getWidth(): Int = bitmap.width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
    override fun getImage(): Image? = null
    override fun toBitmap(): Bitmap = bitmap
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp(): Long = this@StandInFrame.timestamp
        override fun getRotationDegrees(): Int = this@StandInFrame.rotationDegrees
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
}

@Implements(value = ProcessCameraProvider::class, isInAndroidSdk = false)
class ShadowProcessCameraProvider {
    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? {
        CameraStandIn.bind(useCases)
        return null
    }

    @Implementation
    fun unbindAll() {
        CameraStandIn.unbindAll()
    }

    companion object {
        internal val provider by lazy {
            BlankInstance.shadowedBy(ProcessCameraProvider::class.java, ShadowProcessCameraProvider())
        }

        @JvmStatic
        @Implementation
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(provider)
    }
}

/** Kotlin callers reach getInstance through the companion object. */
@Implements(value = ProcessCameraProvider.Companion::class, isInAndroidSdk = false)
class ShadowProcessCameraProviderCompanion {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
        Futures.immediateFuture(ShadowProcessCameraProvider.provider)
}

@Implements(value = ImageAnalysis::class, isInAndroidSdk = false)
class ShadowImageAnalysis {
    @RealObject
    lateinit var realObject: ImageAnalysis

    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        CameraStandIn.setAnalyzer(realObject, executor, analyzer)
    }
}
