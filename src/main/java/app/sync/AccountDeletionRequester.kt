/*
 * Sends a deletion request authorized with the session's bearer header and returns the reply's
 * reference, failing when it is blank.
 */
package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.AccountDeletionRequest

/** Files an account-deletion request and returns the reference the API hands back. */
internal class AccountDeletionRequester(
    private val repo: WorldRepository,
    private val session: UserSession,
    private val feedback: String?,
    private val reasons: Set<String>,
) : suspend () -> String {
    override suspend fun invoke(): String {
        // Reasons are sorted so a given set always yields the same scope order, and null feedback
        // becomes an empty details string.
        val response = repo.api.requestAccountDeletion(
            repo.bearerHeader(session),
            AccountDeletionRequest(
                scopes = reasons.sorted(),
                details = feedback?.trim().orEmpty(),
            ),
        )
        val ref = response.reference
        // A blank reference throws AppException instead of returning an empty string.
        if (ref.isBlank()) throw AppException("The request was not recorded.")
        return ref
    }

}
