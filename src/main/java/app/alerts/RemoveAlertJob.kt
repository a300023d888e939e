package app.alerts

import androidx.lifecycle.viewModelScope
import app.dashboard.TapeEntry
import kotlinx.coroutines.launch

/**
 * Returns at once. The dismissal runs in viewModelScope and is cancelled if the view model is
 * cleared.
 */
fun AlertsViewModel.removeAlert(alert: TapeEntry) {
    viewModelScope.launch {
        repository.dismissAlert(alert.id)
    }
}
