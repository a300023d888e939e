package app.boot

import app.claims.ProvidersViewModel
import app.quote.RequestState
import kotlinx.coroutines.flow.MutableStateFlow

/** The providers read's request state, as FunctionReferenceAdapter kind 11 resets it ([ProvidersViewModel.requestState]). */
internal val ProvidersViewModel.itemsFlow: MutableStateFlow<RequestState> get() = requestState
