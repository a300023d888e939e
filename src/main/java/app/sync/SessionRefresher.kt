package app.sync

import app.dashboard.UserSession
import app.preferences.UnlockRequiredException
import java.net.HttpURLConnection

internal class SessionRefresher(
    private val repository: WorldRepository,
    private val session: UserSession,
) {
    suspend fun refresh(): UserSession {
        val dto = repository.api.session(repository.bearerHeader(session))
        // An unauthenticated reply fails with status 401, even if a user is present.
        if (!dto.authenticated) {
            throw AppException(
                "Your secure session has expired.",
                code = HttpURLConnection.HTTP_UNAUTHORIZED,
            )
        }
        // Being authenticated but without a user is a separate failure.
        val user = dto.user ?: throw AppException("Your account could not be loaded.")
        // Blank fields from the server keep the current session's values.
        val refreshed = session.copy(
            id = user.id.takeIf(String::isNotBlank) ?: session.id,
            name = user.name.takeIf(String::isNotBlank) ?: session.name,
            email = user.email.takeIf(String::isNotBlank) ?: session.email,
            role = user.role.takeIf(String::isNotBlank) ?: session.role,
        )
        // Persist only when the session changed; a locked store does not fail the refresh.
        if (refreshed != session) {
            try {
                // Only UnlockRequiredException is swallowed; any other save error fails the
                // refresh.
                repository.sessionStore.saveSession(refreshed)
            } catch (ignored: UnlockRequiredException) {
                // The refreshed session is still returned.
            }
        }
        // On a locked store this session is returned but not stored.
        return refreshed
    }
}
