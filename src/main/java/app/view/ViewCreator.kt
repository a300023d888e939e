package app.view

import android.view.View
import app.graphics.GraphicsConfig
import app.window.AllRoutes
import app.window.HomeRoute
import app.window.ItemKeyMapper
import app.window.RenderSurface
import app.window.ViewUtils
import app.window.ViewWrapper
import app.window.WindowView
import java.lang.ref.Reference

/**
 * Creates a [ReusableView] for a [WindowView].
 *
 * A given [GraphicsConfig] is wrapped directly. Otherwise a pooled instance that is still
 * alive is reused, or a new one is created from the window's graphics context. With
 * `useSoftware`, a hardware [AllRoutes] instance is tried first, and an [ItemKeyMapper]
 * hosted in the window's container view is the fallback.
 */
interface ViewCreator {
    companion object {
        fun create(
            creator: ViewCreator,
            poll: Function2<Any?, Any?, Any?>,
            platformCreator: NavAnimations,
            platformRenderer: GraphicsConfig? = null,
            useSoftware: Boolean = false,
        ): ReusableView {
            // The cast throws ClassCastException unless the creator is a WindowView, and every
            // path below reads window members.
            val window = creator as WindowView
            if (platformRenderer != null) {
                // A supplied renderer is wrapped without a graphics context, so no pooled or fresh
                // layer is involved.
                return ViewWrapper(platformRenderer, null, window, poll, platformCreator)
            }
            if (useSoftware) {
                if (window.isHardwareAccelerated && window.hardwareEnabled) {
                    try {
                        return AllRoutes(window, poll, platformCreator)
                    } catch (t: Throwable) {
                        // Any failure turns hardware off for this window, so later calls go
                        // straight to the container fallback instead of retrying.
                        window.hardwareEnabled = false
                    }
                }
                // The container is built once per window and shared by every later software view.
                if (window.viewContainer == null) {
                    if (!ItemKeyMapper.useLegacyView) {
                        val context = window.context
                        ViewUtils.attach(View(context))
                    }

                    val newContainer = if (ItemKeyMapper.useSurface) {
                        val context = window.context
                        RenderSurface(context)
                    } else {
                        val context = window.context
                        HomeRoute(context)
                    }
                    window.viewContainer = newContainer

                    window.addView(newContainer, -1)
                }

                val defaultFlag = ItemKeyMapper.defaultFlag
                val container = window.viewContainer!!
                return ItemKeyMapper(window, container, poll, platformCreator)
            } else {
                var found: Any? = null
                val pool = window.poolHolder
                val entries = pool.pool
                while (true) {
                    val ref = pool.queue.poll() ?: break
                    entries.add(ref)
                }
                // Take entries from the end until one is still reachable.
                for (i in entries.size - 1 downTo 0) {
                    // Each inspected reference is removed, cleared ones included; entries below
                    // the first live one stay for later calls.
                    val ref = entries.removeAt(i) as Reference<*>
                    val obj = ref.get()
                    if (obj != null) {
                        found = obj
                        break
                    }
                }
                var ret = found as ReusableView?
                if (ret != null) {
                    ret.reuse(poll, platformCreator)
                } else {
                    // With nothing reusable, a fresh layer comes from the window's graphics
                    // context, which is passed along as well.
                    ret = ViewWrapper(window.graphicsContext.createLayer(), window.graphicsContext, window, poll, platformCreator)
                }
                return ret
            }
        }
    }
}
