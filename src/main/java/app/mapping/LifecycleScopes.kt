/*
 * Returns the coroutine scope stored on an activity's lifecycle, creating and publishing one when
 * none exists. It reads internal lifecycle members, which is why the visibility diagnostics are
 * suppressed. A compare-and-set loop makes concurrent callers end up sharing one scope, and only
 * the caller that stores it registers it as an observer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.ixrerio.world.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object LifecycleScopes {
    internal fun getOrCreateLifecycleScope(activity: MainActivity): LifecycleCoroutineScopeImpl {
        val lifecycle = activity.lifecycle
        while (true) {
            val scopeHolder = lifecycle.internalScopeRef
            val existing = scopeHolder.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val job = SupervisorJob()
            val dispatcher = Dispatchers.Main
            // SupervisorJob keeps one failed child from cancelling its siblings. The immediate
            // main dispatcher runs work without redispatching when the caller is already on the
            // main thread.
            val coroutineContext = job + dispatcher.immediate
            val lifecycleCoroutineScopeImpl = LifecycleCoroutineScopeImpl(lifecycle, coroutineContext)
            val reference = scopeHolder
            // Another thread may have stored a scope meanwhile; then the outer loop returns that one
            if (reference.compareAndSet(null, lifecycleCoroutineScopeImpl)) {
                lifecycleCoroutineScopeImpl.launch(dispatcher.immediate) {
                    // On a destroyed lifecycle, below INITIALIZED, the new scope's job is
                    // cancelled instead of being observed.
                    if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                        lifecycle.addObserver(lifecycleCoroutineScopeImpl)
                    } else {
                        coroutineContext.cancel()
                    }
                }
                return lifecycleCoroutineScopeImpl
            }
        }
    }
}
