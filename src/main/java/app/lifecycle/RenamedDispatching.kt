package app.lifecycle

/* Compatibility layer (DispatchingAction kind 2): `ViewModelProviders.create(owner, factory, 4)` is lifecycle's
 * `ViewModelProvider.create(owner, factory)` with the owner's default extras (bit 4: the extras defaulted). */

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelProviders {
    fun create(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, defaults: Int): ViewModelProvider =
        ViewModelProvider.create(owner, factory)
}
