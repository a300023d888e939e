package app.extras

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.extras,
 * each pointing at the real class or member.
 */

import androidx.lifecycle.viewmodel.CreationExtras

object EmptyExtras {
    /** `CreationExtras.Empty`. */
    @JvmField val INSTANCE: CreationExtras = CreationExtras.Empty
}
