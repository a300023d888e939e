/*
 * Builds a disposable effect that adds an EffectObserver to the owner's lifecycle when the effect
 * starts. It then returns a DisposableLifecycleEffect for teardown. Each invocation creates a new
 * shared ref, so one observer and its disposer share one slot.
 */
package app.platform

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.effects.DisposableLifecycleEffect
import kotlin.jvm.internal.Ref

class LifecycleObserverFactory(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val observer: LifecycleEffectScope,
    @JvmField val next: (LifecycleEffectScope) -> Any?,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Shared between the observer and the disposer so the latest effect result can be cleaned up.
        val state = Ref.ObjectRef<Any?>()

        val lifecycleObserver = EffectObserver(observer, state, next)

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // The disposer gets the exact observer instance and ref just created, with tag 1.
        return DisposableLifecycleEffect(lifecycleOwner, lifecycleObserver, state, 1)
    }
}
