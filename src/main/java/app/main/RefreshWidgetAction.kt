/*
 * Saves an AppearanceMode under its enum name and passes that same name to the widget refresh.
 */
package app.main

import android.app.Application
import androidx.datastore.preferences.core.edit
import app.preferences.AppearanceMode
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import com.ixrerio.world.widget.PulseWidget

/** Stores the chosen appearance, then refreshes the widget with the appearance's name. */
internal class RefreshWidgetAction(private val viewModel: AppViewModel, private val request: AppearanceMode) {
    suspend fun run() {
        // edit suspends until the write is committed, so the widget refresh below runs only after
        // the new appearance is stored.
        PreferenceUtils.loadDataStore(viewModel.preferences.context).edit { it[AppPreferences.appearanceKey] = request.name }
        PulseWidget.refresh(viewModel.getApplication<Application>(), request.name)
    }
}
