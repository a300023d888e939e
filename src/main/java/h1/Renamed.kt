package h1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package h1,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object o0 {
    /** `LocalDensity`. */
    @JvmField val h: ProvidableCompositionLocal<Density> = LocalDensity
}
