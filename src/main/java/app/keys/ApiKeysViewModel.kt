package app.keys

import androidx.lifecycle.ViewModel

/**
 * An API-key list's view model as DispatchLambda kind 22 drives it (revoke the key the list has
 * picked). Nothing builds that kind: the vault revokes keys through
 * `DevicesViewModel.revokeKey(session, keyId)`, so nothing implements it.
 */
abstract class ApiKeysViewModel : ViewModel() {
    abstract suspend fun revokePicked()
}

/** Revokes the key the list has picked. */
suspend fun revokeKey(viewModel: ApiKeysViewModel) = viewModel.revokePicked()
