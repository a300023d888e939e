package app.sync

import app.dashboard.UserSession
import app.mapping.SimpleMessageFetcher

/**
 * Returns Unit whether or not the request reached the server.
 */
internal suspend fun IxrerioRepository.simpleMessageCall(session: UserSession) {
    // The reply and any failure are ignored.
    runCatching {
        SimpleMessageFetcher.fetch(ixrerioApi, bearerHeader(session))
    }
}
