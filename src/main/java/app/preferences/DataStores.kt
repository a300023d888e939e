package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's preferences store, `ixrerio_preferences`. */
val Context.dataStore: DataStore<Preferences>
    get() = PreferenceUtils.loadDataStore(this)
