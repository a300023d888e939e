/*
 * Mirrors a list item's navigation state: destination, arguments, ids, saved state and lifecycle
 * bounds. It also owns a saved-state controller and a lifecycle registry for that item.
 * updateState performs the one-time attach and restore of saved state, then moves the registry to
 * the lower of maxState and currentState.
 */
package app.nav

import app.boot.DispatchingAction
import app.savedstate.SavedStateController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.a0_2
import androidx.lifecycle.d0_2
import app.restore.SavedStateRestorer
import app.bundles.Bundles
import app.init.LazyInitializer
import app.navigation.ListItem
import app.support.RuntimeSupport
import android.os.Bundle

class BackStackEntryState(entry: ListItem) {
    val backStackEntry = entry
    val destination = entry.destination
    val arguments = entry.arguments
    var maxState = entry.maxLifecycle
    val storeProvider = entry.storeProvider
    val entryId = entry.entryId
    val savedState = entry.savedState
    /**
     * Guards updateState so that attaching and restoring saved state happen only once.
     */
    var savedStateAttached = false
    val savedStateController = SavedStateController(
        SavedStateRestorer(
            entry,
            DispatchingAction(10, entry),
        ),
    )
    val lifecycleRegistry = LifecycleRegistry(entry)
    var currentState = Lifecycle.State.INITIALIZED
    /**
     * Reading value forces the lazy initializer immediately, so this store exists as soon as the
     * object is built.
     */
    val viewModelStore = RuntimeSupport.lazyOf(LazyInitializer(18)).value as d0_2
    val deferredState = RuntimeSupport.lazyOf(LazyInitializer(19))

    /**
     * Returns null when the entry has no arguments. Otherwise it returns a new Bundle holding the
     * same mappings, so changes to it leave the entry's arguments untouched.
     */
    fun copyArguments(): Bundle? = this.arguments?.let {
        Bundles.bundleOf(*arrayOf<Pair<String, Any?>>()).apply {
            putAll(it)
        }
    }

    fun updateState() {
        // performAttach must precede performRestore. The a0_2.b call runs between them, and only
        // when a store provider is present.
        if (!savedStateAttached) {
            savedStateController.performAttach()
            savedStateAttached = true
            if (storeProvider != null) {
                a0_2.b(backStackEntry)
            }
            savedStateController.performRestore(savedState)
        }
        // The lifecycle never moves past the lower of the two states.
        if (maxState.ordinal < currentState.ordinal) {
            lifecycleRegistry.currentState = maxState
        } else {
            lifecycleRegistry.currentState = currentState
        }
    }

    override fun toString(): String = backStackEntry::class.simpleName +
        "($entryId)" +
        " destination=" +
        destination
}
