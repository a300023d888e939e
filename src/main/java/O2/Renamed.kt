package O2

/*
 * Compatibility layer: the names the first commit uses for androidx.lifecycle.compose members under renamed
 * (R8-style) names in package O2, each pointing at the real member of lifecycle-runtime-compose 2.10.0.
 */

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** `O2.r_2.a`: `LocalLifecycleOwner`. */
object r_2 {
    @JvmField val a: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}
