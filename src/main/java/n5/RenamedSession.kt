package n5

/*
 * Compatibility layer: DataStore statics of the first commit in package n5 (session group's rows).
 */

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** `n5.k7`: the preferences store's edit. */
object k7 {
    /** `n5.k7.a(store, transform)`: `store.edit(transform)`. */
    suspend fun a(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)
}
