package app.ui.components

import app.quote.ChartModel
import app.quote.Idle
import kotlinx.coroutines.flow.MutableStateFlow

/** Clears a request's outcome back to [Idle], as a dismissed notice leaves it. */
fun resetStatus(status: MutableStateFlow<ChartModel>) {
    status.value = Idle
}
