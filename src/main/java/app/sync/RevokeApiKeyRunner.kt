package app.sync

import app.dashboard.UserSession

/**
 * Revokes one key for the session and returns no updated key list.
 */
internal suspend fun IxrerioRepository.revokeApiKeyRunner(session: UserSession, keyId: String) {
    ignoreNotFound {
        ixrerioApi.revokeApiKey(bearerHeader(session), keyId)
    }
}
