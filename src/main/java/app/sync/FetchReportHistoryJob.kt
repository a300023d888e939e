package app.sync

import app.dashboard.ReportArchive
import app.dashboard.UserSession
import app.mapping.ReportHistoryMapper
import app.quote.Load
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

/**
 * Load the signed-in user's report exports; unavailable when signed out or when
 * the request fails.
 */
internal class FetchReportHistoryJob(
    private val repository: WorldRepository,
    private val session: UserSession?,
) : suspend (CoroutineScope) -> Load<ReportArchive> {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun invoke(scope: CoroutineScope): Load<ReportArchive> {
        // Signed out is answered without any network call.
        if (session == null) return Load.Unavailable("Sign in to see your exports.", null)
        return try {
            // The time is taken after the request and mapping have succeeded.
            Load.Live(
                ReportHistoryMapper.toReportHistoryModel(
                    repository.ixrerioApi.reports(
                        authorization = repository.bearerHeader(session),
                        client = "native",
                    ),
                ),
                Instant.now(),
                "Ixrerio workspace",
            )
        } catch (e: Exception) {
            // Any failure in the request or mapping becomes Unavailable, worded by describeError,
            // instead of being thrown.
            Load.Unavailable(repository.describeError(e), null)
        }
    }
}
