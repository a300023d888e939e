package app.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

class SwitchableLambda(
    val kind: Int,
    val modifier: Any?,
    val target: Any?,
    val variant: Boolean,
) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                // Progress is clamped to 0..1. Without variant, rotationZ gets 90 × progress and scaleX and scaleY
                // get a scale from 0.5 up to 1.0.
                val progress = (modifier as PullToRefreshStateImpl).distanceFraction.coerceIn(0f, 1f)
                scope.rotationZ = if (variant) ((target as State<*>).value as Number).toFloat() else 90f * progress
                val s = 0.5f + 0.5f * progress
                scope.scaleX = if (variant) 1.0f else s
                scope.scaleY = if (variant) 1.0f else s
                return Unit
            }
            else -> {
                val effectScope = arg as DisposableEffectScope
                val controller = modifier as NavBackStackEntry
                @Suppress("UNCHECKED_CAST")
                val state = target as SnapshotStateList<NavBackStackEntry>
                val callback = LifecycleEventObserver { _, event ->
                    if (variant && !state.contains(controller)) state.add(controller)
                    if (event == Lifecycle.Event.ON_START && !state.contains(controller)) state.add(controller)
                    if (event == Lifecycle.Event.ON_STOP) state.remove(controller)
                }
                // The callback is registered on controller.lifecycle, and the returned result removes it
                // again on dispose.
                controller.lifecycle.addObserver(callback)
                return effectScope.onDispose { controller.lifecycle.removeObserver(callback) }
            }
        }
    }
}
