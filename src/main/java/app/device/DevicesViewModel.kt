package app.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dashboard.UserSession
import app.quote.AlertResult
import app.sync.WorldRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds device sessions, sign-out and key-revoke results as state flows. Screens read the
 * read-only views.
 */
class DevicesViewModel(val repository: WorldRepository) : ViewModel() {
    /** The workspace overview (LoadPrimaryRosterJob); null until the first load. */
    val signOutState = MutableStateFlow<AlertResult?>(null)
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

    /** The names the vault screen reads these flows by. */
    val status get() = signOutFlow
    val devices get() = sessionsFlow
    val deletion get() = keyRevokeFlow
    val appearance get() = revokeKeyFlow

    /** The message state, as the deletion confirm writes it. */
    val message get() = keyRevokeState

    /**
     * Launches three independent jobs with no fixed completion order. Each call launches them
     * again, so calling this twice runs everything twice.
     */
    fun load(session: UserSession) {
        viewModelScope.launch { LoadPrimaryRosterJob(this@DevicesViewModel, session)() }
        viewModelScope.launch { LoadSecondaryRosterJob(this@DevicesViewModel, session)() }
        viewModelScope.launch { ListDevicesJob(this@DevicesViewModel, session)() }
    }

    /** Reads everything again. */
    fun refresh(session: UserSession) = load(session)

    /** Signs out the device session [sessionId]. */
    fun signOutDevice(session: UserSession, sessionId: String) {
        viewModelScope.launch { SignOutOtherSessions(this@DevicesViewModel, session, sessionId)() }
    }

    /** Revokes the API key [keyId], then reloads the keys. */
    fun revokeKey(session: UserSession, keyId: String) {
        viewModelScope.launch { RevokeKeyAction(this@DevicesViewModel, session, keyId)() }
    }

    /** Files a deletion request for [scopes]; the typed [keyword] goes with it as its details. */
    suspend fun deleteScopes(session: UserSession, scopes: Set<String>, keyword: String) =
        FileDeletionRequestJob(this, session, scopes, keyword)()

    /** Dismisses the outcome message. */
    fun clearNotice() {
        keyRevokeState.value = null
    }
}
