/*
 * Holds the providers screen's state in three flows, each exposed read-only: the items, which
 * start as an Unavailable placeholder; a busy flag; and the request state, which starts Idle.
 * readProviders launches ReadProvidersCoroutine in viewModelScope, which fills the items and
 * toggles busy. ProviderLoadCoroutine drives requestState.
 */
package app.claims

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.WorldRepository
import app.ui.Idle
import app.quote.Unavailable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProvidersViewModel(val repository: WorldRepository) : ViewModel() {
	val itemsState = MutableStateFlow<Any?>(Unavailable("Reading the providers.", null))
	val items: StateFlow<Any?> = itemsState.asStateFlow()
	val busyState = MutableStateFlow(false)
	val busy: StateFlow<Boolean> = busyState.asStateFlow()
	val requestState = MutableStateFlow<app.quote.RequestState>(Idle)
	val request: StateFlow<Any?> = requestState.asStateFlow()

	fun readProviders(auth: String, sync: String, reading: String) {
		// A blank reading returns before any coroutine is launched, so the items and busy keep
		// their current values.
		if (reading.isBlank()) return
		viewModelScope.launch { ReadProvidersCoroutine(this@ProvidersViewModel, auth, sync, reading).invoke() }
	}
}
