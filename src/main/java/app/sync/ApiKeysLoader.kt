package app.sync

import app.dashboard.ApiKeyList
import app.dashboard.UserSession
import app.mapping.ApiKeyMapper
import app.quote.Live
import app.quote.Quoted
import app.quote.Unavailable
import java.time.Instant

/** Reads the API-key registry through the Ixrerio web API. */
internal class ApiKeysLoader(
    private val session: UserSession?,
    private val repo: WorldRepository,
) {
    suspend fun load(): Quoted<ApiKeyList> {
        // Without a session there is no bearer header, so no call is made.
        if (session == null) {
            return Unavailable("Sign in to see your API keys.")
        }
        // Fetch failures become Unavailable instead of throwing, as do mapping failures below.
        val response = try {
            repo.ixrerioApi.apiKeys(repo.bearerHeader(session), "native")
        } catch (error: Exception) {
            return Unavailable(repo.describeError(error))
        }

        return try {
            // The time is stamped after the response arrives.
            Live(ApiKeyMapper.toApiKeyListModel(response), Instant.now(), "Ixrerio workspace")
        } catch (error: Exception) {
            Unavailable(repo.describeError(error))
        }
    }
}
