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

/** Dismissing [alert] as the coroutine body the tape's row actions launch; [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
fun RemoveAlertJob(
    viewModel: AlertsViewModel,
    alert: TapeEntry,
    completion: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.repository.dismissAlert(alert.id) }
