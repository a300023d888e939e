package O2

/*
 * Compatibility layer: the names the first commit uses for androidx.lifecycle.compose members under renamed
 * (R8-style) names in package O2, each pointing at the real member of lifecycle-runtime-compose 2.10.0.
 */

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/** `O2.r_2.a`: `LocalLifecycleOwner`. */
object r_2 {
    @JvmField val a: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}

/**
 * `O2.e_2(lifecycle, flow, null)`: collectAsStateWithLifecycle's producer: collects [flow] into the state
 * while [lifecycle] is at least started.
 */
fun e_2(lifecycle: Lifecycle, flow: Flow<*>, unused: Continuation<*>?): suspend (MutableState<Any?>) -> Unit = { state ->
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { state.value = it } }
}
