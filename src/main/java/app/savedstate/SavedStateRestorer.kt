/*
 * Collects class names in an ordered set and gives them to the registry as a string list under a
 * fixed key whenever state is saved.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.LinkedHashSet

/**
 * Registers itself at the fixed [KEY] and saves the collected class names
 * to restore.
 */
class SavedStateRestorer(registry: SavedStateRegistry) : SavedStateProvider {

    @JvmField
    val restoreClasses = LinkedHashSet<String>()

    init {
        registry.registerSavedStateProvider(KEY, this)
    }

    override fun saveState(): Bundle {
        val bundle = bundleOf()
        // The set is copied into an ArrayList because putStringArrayList takes that type, and the
        // set has already dropped duplicate names in insertion order.
        bundle.putStringArrayList(RESTORE_LIST_KEY, ArrayList(restoreClasses))
        return bundle
    }

    /** Adds one class name to restore. */
    fun registerClass(className: String) {
        restoreClasses += className
    }

    companion object {
        const val KEY = "androidx.savedstate.Restarter"
        private const val RESTORE_LIST_KEY = "classes_to_restore"
    }
}
