@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.savedstate

/* Compatibility layer (DispatchingAction kind 10): savedstate 1.4.0's owner and its `Recreator`. */

import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner

typealias SavedStateOwner = SavedStateRegistryOwner

fun RecreateObserver(owner: SavedStateRegistryOwner): LifecycleEventObserver = Recreator(owner)
