/*
 * Starts emoji metadata loading on a background executor and builds typefaces from font probe
 * results. A LoadTask receives this loader, the callback and the executor. createTypeface loads
 * the probed font resource and, when variation settings exist, applies them through a Paint kept
 * per thread, then returns that Paint's typeface.
 */
package app.nav

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import app.emoji.MetadataLoader
import app.emoji.NamedThreadFactory
import app.fonts.PaintCache
import app.fonts.ProbeResult
import app.metrics.DensityProvider
import app.resources.FontResources
import app.store.StoreFunctions
import app.strings.Joiner
import app.tasks.LoadTask
import app.variation.SettingFormatter
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EmojiInitializer(context: Context, variant: Int) : MetadataLoader {
    /**
     * Variants 1 and 2 store the application context. Any other variant keeps the context as
     * passed.
     */
    val context: Context = when (variant) {
        1 -> context.applicationContext
        2 -> context.applicationContext
        else -> context
    }

    override fun initialize(callback: StoreFunctions) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // With 0 core threads, a maximum of 1, a 15-second keep-alive and an unbounded deque,
        // tasks run one at a time on a single worker.
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory
        )
        // Lets the lone worker thread end after 15 seconds idle rather than staying alive.
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoadTask(this, callback, executor, 1))
    }

    fun createTypeface(probe: ProbeResult?): Typeface? {
        var typeface: Typeface? = null
        // A null probe skips everything and returns null.
        if (probe is ProbeResult) {
            val context = this.context
            val resId = probe.resId
            val loaded = (
                if (context.isRestricted) {
                    null
                } else {
                    FontResources.loadFont(context, resId, TypedValue(), 0, null, false)
                }
                )
            val settings = probe.variationSettings
            if (loaded != null) {
                val entries = settings.entries
                // Without variation settings, the loaded typeface is returned unchanged.
                if (entries.isEmpty()) {
                    typeface = loaded
                } else {
                    // Applies the variation settings through a per-thread Paint.
                    val cache = PaintCache.threadPaint
                    var paint = cache.get() as Paint?
                    if (paint == null) {
                        paint = Paint()
                        cache.set(paint)
                    }
                    // Clears settings left by an earlier call on this thread's Paint before the
                    // new typeface is set.
                    paint.setFontVariationSettings(null)
                    paint.setTypeface(loaded)
                    val density = DensityProvider.from(context)
                    // Each setting entry is formatted with the context's density and joined into a
                    // single settings string.
                    paint.setFontVariationSettings(Joiner.join(entries, null, SettingFormatter(1, density), 31))
                    typeface = paint.typeface
                }
            }
        }
        return typeface
    }
}
