@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

/*
 * Compatibility layer: the names the first commit uses for members of this package under a renamed
 * (R8-style) class name, each pointing at the real member of lifecycle 2.10.0.
 */

import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope

object a0_2 {
    /** `viewModel.viewModelScope`. */
    @JvmStatic fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** `lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)`. */
    @JvmStatic suspend fun g(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) =
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)

    /** `a0_2.b(owner)`: `owner.enableSavedStateHandles()`. */
    @JvmStatic fun <T> b(owner: T) where T : SavedStateRegistryOwner, T : ViewModelStoreOwner = owner.enableSavedStateHandles()

    /** `a0_2.e(owner)`: `owner.savedStateHandlesVM`, the view model that keeps the owner's saved-state handles. */
    @JvmStatic fun e(owner: ViewModelStoreOwner): Any = owner.savedStateHandlesVM
}

/** `androidx.lifecycle.p_2`: a lifecycle event. */
typealias p_2 = Lifecycle.Event

typealias y_2 = LifecycleOwner
typealias r_2 = Lifecycle
typealias q_2 = Lifecycle.State
