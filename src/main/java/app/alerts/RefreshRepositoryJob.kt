/*
 * Asks the repository to clear alerts from a coroutine in the view model's scope.
 */
package app.alerts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AlertsViewModel.clearAll() {
    viewModelScope.launch {
        repository.clearAlerts()
    }
}
