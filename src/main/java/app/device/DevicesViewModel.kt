package app.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dashboard.UserSession
import app.sync.WorldRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds device sessions, sign-out and key-revoke results as state flows. Screens read the
 * read-only views.
 */
class DevicesViewModel(val repository: WorldRepository) : ViewModel() {
    val signOutState = MutableStateFlow<Unit?>(null)
    val signOutFlow = signOutState.asStateFlow()

    /**
     * Starts with an empty default state until the listing job fills it.
     */
    val sessionsState = MutableStateFlow(DevicesState())
    val sessionsFlow = sessionsState.asStateFlow()

    /** Outcome message of the last sign-out or key revoke. */
    val keyRevokeState = MutableStateFlow<String?>(null)
    val keyRevokeFlow = keyRevokeState.asStateFlow()

    /** Keys reloaded after a revoke; `null` until the first reload. */
    val revokeKeyState = MutableStateFlow<Any?>(null)
    val revokeKeyFlow = revokeKeyState.asStateFlow()

    /**
     * Launches three independent jobs with no fixed completion order. Each call launches them
     * again, so calling this twice runs everything twice.
     */
    fun load(session: UserSession) {
        viewModelScope.launch { LoadPrimaryRosterJob(this@DevicesViewModel)(session) }
        viewModelScope.launch { LoadSecondaryRosterJob(this@DevicesViewModel)(session) }
        viewModelScope.launch { ListDevicesJob(this@DevicesViewModel)(session) }
    }
}
